/*
 * Lists group users with avatar, display name and an owner label. The label appears only for the
 * user whose imucUid equals the id given to setOwnerImucId. For that row, the name's maximum width
 * is computed once from the parent's measured width, cached in nickNameWidth, and reused on every
 * later owner bind. The avatar and name follow the same rules as the group member list: a local
 * resource or URL, and the remark, group nickname or nickname in that order.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupUserListAdapter extends CustomBaseAdapter<ChatGroupUser> {


	/**
	 * 0 means not yet computed. Once it is set, it is never reset, so a later change in the
	 * parent's width is not reflected.
	 */
	private int nickNameWidth;
	private String ownerImucId;

	public GroupUserListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		GroupUserListViewHolder holder;
		if (contentView == null) {
			holder = new GroupUserListViewHolder(this);
			contentView = inflater.inflate(R.layout.group_user_listview_item, null);
			holder.avatar = (CircleImageView) contentView.findViewById(R.id.iv_avatar);
			holder.nickName = (TextView) contentView.findViewById(R.id.tv_name);
			holder.ownerLabel = (TextView) contentView.findViewById(R.id.tv_owner_label);
			contentView.setTag(holder);
		} else {
			holder = (GroupUserListViewHolder) contentView.getTag();
		}

		ChatGroupUser info = dataList.get(position);
		if (info.getImgResId() > 0) {
			try {
				Drawable drawable = context.getResources().getDrawable(info.getImgResId());
				holder.avatar.setImageDrawable(drawable);
			} catch (Exception e) {
				e.printStackTrace();
				holder.avatar.setImageResource(R.drawable.moren_avatar);
			}

		} else {
			ImageLoaderUtil.displayImage(context,info.getHeadImgUrl(), holder.avatar, getDisplayImageOptions(R.drawable.moren_avatar));
		}

		if (!Util.isEmpty(info.getContactRemarkName())) {
			holder.nickName.setText(info.getContactRemarkName());
		}else{
			holder.nickName.setText(Util.isEmpty(info.getUserGroupNickRemark()) ? info.getNickName() : info.getUserGroupNickRemark());
		}

		// No row matches while ownerImucId is null, because equals(null) returns false.
		if (info.getImucUid() != null && info.getImucUid().equals(this.ownerImucId)) {
			holder.ownerLabel.setVisibility(View.VISIBLE);
			// The parent's measured width can be 0 before layout; the computed width is then
			// negative and the 250dp fallback is used.
			holder.nickName.setMaxWidth(calNickNameTxtMaxWidth(parent.getMeasuredWidth(), holder));
		} else {
			holder.ownerLabel.setVisibility(View.GONE);
		}
		return contentView;
	}

	private int calNickNameTxtMaxWidth(int wholeWidth, GroupUserListViewHolder holder) {
		if (nickNameWidth == 0) {
			int avatarWidth = 0;
			if (holder.avatar.getLayoutParams() != null
					&& holder.avatar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatar.getLayoutParams();
				avatarWidth = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin;
			}
			// UNSPECIFIED specs let the label measure at its natural size, with no constraint from
			// the parent.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

			holder.ownerLabel.measure(w, h);

			int ownerLabelWidth = 0;
			// ownerLabelWidth adds the label's measured width to the left and right margins read
			// from the avatar's params.
			if (holder.ownerLabel.getLayoutParams() != null
					&& holder.avatar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatar.getLayoutParams();
				ownerLabelWidth = holder.ownerLabel.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
			}

			// Example: a whole width of 1080, an avatar of 120 + 30 + 30 = 180, a label of 100 +
			// 60 = 160, and 5dp at density 3 = 15 give 1080 - 180 - 160 - 15 = 725 pixels.
			nickNameWidth = wholeWidth - avatarWidth - ownerLabelWidth - DensityUtil.dp2px(context, 5f);
		}
		// A zero or negative result falls back to 250dp.
		return nickNameWidth > 0 ? nickNameWidth : DensityUtil.dp2px(context, 250f);
	}

	/**
	 * Must be set before the rows are bound, or no owner label is shown until the list redraws.
	 */
	public void setOwnerImucId(String imucId) {
		this.ownerImucId = imucId;
	}

    class GroupUserListViewHolder {
        final GroupUserListAdapter adapter;
        CircleImageView avatar;
        TextView nickName;
        TextView ownerLabel;

        GroupUserListViewHolder(GroupUserListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
