/*
 * Lists group members as rows with a round avatar and a display name. The avatar comes from a
 * local drawable when the member has a positive resource id, and otherwise from the head image
 * URL. The name shown is the contact remark if there is one, else the group nickname remark, else
 * the nickname.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberListAdapter extends CustomBaseAdapter<ChatGroupUser> {

	public GroupMemberListAdapter(Activity context) {
		super(context);
	}


	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		GroupMemberListViewHolder holder;
		// A view is reused only when its tag is this holder type. Any other view is replaced by a
		// newly inflated row instead of being miscast.
		if (contentView != null && contentView.getTag() != null && contentView.getTag() instanceof GroupMemberListViewHolder) {
			holder = (GroupMemberListViewHolder) contentView.getTag();
		} else {
			holder = new GroupMemberListViewHolder(this);
			contentView = inflater.inflate(R.layout.group_member_listview_item, null);
			holder.avatar = (CircleImageView) contentView.findViewById(R.id.iv_avatar);
			holder.nickName = (TextView) contentView.findViewById(R.id.tv_name);

			contentView.setTag(holder);
		}

		ChatGroupUser info = dataList.get(position);
		// A positive id means a local drawable resource. If loading it fails, the stack trace is
		// printed and the default avatar is shown instead.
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
		// Name priority example: remark "Boss", group nick "Li", nickname "li88" shows "Boss";
		// with no remark it shows "Li"; with neither it shows "li88".
		if (!Util.isEmpty(info.getContactRemarkName())) {
			holder.nickName.setText(info.getContactRemarkName());
		}else{
			holder.nickName.setText(Util.isEmpty(info.getUserGroupNickRemark()) ? info.getNickName() : info.getUserGroupNickRemark());
		}
		return contentView;
	}

    class GroupMemberListViewHolder {
        final GroupMemberListAdapter adapter;
        CircleImageView avatar;
        TextView nickName;

        GroupMemberListViewHolder(GroupMemberListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
