/*
 * Shows group users that matched a search, with the matched field highlighted. refresh stores the
 * search text, replaces the list and redraws. getView picks the fields to show from the result's
 * type and builds HTML from changeColorNoSize, which Html.fromHtml renders. changeColorNoSize
 * finds matches case-insensitively but copies the original characters.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.SearchUserObject;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupUserSearchAdapter extends CustomBaseAdapter<SearchUserObject> {
	private String similarTxt;

	public GroupUserSearchAdapter(Activity context) {
		super(context);
	}

	/**
	 * A null list leaves the adapter empty instead of throwing; similarTxt is kept as given, even
	 * if null.
	 */
	public void refresh(String similarTxt, List<SearchUserObject> dataList) {
		this.similarTxt = similarTxt;
		this.dataList.clear();
		if (dataList != null) {
			this.dataList.addAll(dataList);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		GroupUserSearchViewHolder holder;
		if (contentView == null) {
			holder = new GroupUserSearchViewHolder(this);
			contentView = LayoutInflater.from(context).inflate(R.layout.group_user_search_item, null);
			holder.avatar = (CircleImageView) contentView.findViewById(R.id.iv_avatar);
			holder.nickName = (TextView) contentView.findViewById(R.id.tv_shop_name);
			holder.extraLayout = (LinearLayout) contentView.findViewById(R.id.ll_extra);
			holder.extraLabel = (TextView) contentView.findViewById(R.id.tv_extra_label);
			holder.extraValue = (TextView) contentView.findViewById(R.id.tv_extra_value);
			contentView.setTag(holder);
		} else {
			holder = (GroupUserSearchViewHolder) contentView.getTag();
		}

		SearchUserObject info = dataList.get(position);
		ChatGroupUser user = info.getChatGroupUser();

		if (user.getImgResId() > 0) {
			try {
				Drawable drawable = context.getResources().getDrawable(user.getImgResId());
				holder.avatar.setImageDrawable(drawable);
			} catch (Exception e) {
				e.printStackTrace();
				holder.avatar.setImageResource(R.drawable.moren_avatar);
			}
		} else {
			ImageLoaderUtil.displayImage(context, user.getHeadImgUrl(), holder.avatar, getDisplayImageOptions(R.drawable.moren_avatar));
		}

		// Type 0 highlights the contact remark and type 1 the nickname. Types 2 and 3 show the
		// usual name and add an extra row with the highlighted shop number or phone number. Other
		// types change neither the name nor the extra row, so a recycled row keeps its old values.
		switch (info.getType()) {
			case 0:
				// changeColorNoSize throws NullPointerException on a null replacement, so
				// similarTxt must be non-null whenever the field being highlighted is non-empty.
				holder.nickName.setText(Html.fromHtml(Util.isEmpty(user.getContactRemarkName()) ? ""
						: changeColorNoSize(user.getContactRemarkName(), similarTxt)));
				holder.extraLayout.setVisibility(View.GONE);
				break;
			case 1:
				holder.nickName.setText(Html.fromHtml(Util.isEmpty(user.getNickName()) ? ""
						: changeColorNoSize(user.getNickName(), similarTxt)));
				holder.extraLayout.setVisibility(View.GONE);
				break;
			case 2:
				if (!Util.isEmpty(user.getContactRemarkName())) {
					holder.nickName.setText(user.getContactRemarkName());
				} else {
					holder.nickName.setText(Util.isEmpty(user.getUserGroupNickRemark()) ? user.getNickName() : user.getUserGroupNickRemark());
				}
				holder.extraLayout.setVisibility(View.VISIBLE);
				holder.extraLabel.setText("小店号：");
				holder.extraValue.setText(Html.fromHtml(Util.isEmpty(user.getShopId()) ? ""
						: changeColorNoSize(user.getShopId(), similarTxt)));
				break;
			case 3:
				if (!Util.isEmpty(user.getContactRemarkName())) {
					holder.nickName.setText(user.getContactRemarkName());
				} else {
					holder.nickName.setText(Util.isEmpty(user.getUserGroupNickRemark()) ? user.getNickName() : user.getUserGroupNickRemark());
				}
				holder.extraLayout.setVisibility(View.VISIBLE);
				holder.extraLabel.setText("手机号：");
				holder.extraValue.setText(Html.fromHtml(Util.isEmpty(user.getPhoneNo()) ? ""
						: changeColorNoSize(user.getPhoneNo(), similarTxt)));
				break;
			default:
				break;
		}
		return contentView;
	}

	/**
	 * Wraps every case-insensitive occurrence of replacement in target with a colored font tag.
	 */
	public String changeColorNoSize(CharSequence target, CharSequence replacement) {
		if (target == null) {
			throw new NullPointerException("target == null");
		}

		if (replacement == null) {
			throw new NullPointerException("replacement == null");
		}

		// An empty replacement returns the target unchanged, which also keeps indexOf from
		// matching at every position.
		int TargetLength = replacement.length();
		if (TargetLength == 0) {
			return target.toString();
		}

		int start = 0;
		int till;
		StringBuffer buffer = new StringBuffer();
		// Both strings are lowercased only to find matches; substrings are cut from the original
		// target, so the original letter case is kept.
		String target1 = target.toString().toLowerCase();
		String replacement1 = replacement.toString().toLowerCase();

		// Example: target "AbcAB" with "ab" matches at 0 and then at 3, giving font-wrapped "Ab",
		// then "c", then font-wrapped "AB"; start ends at 5, so no tail is added.
		while ((till = target1.indexOf(replacement1, start)) != -1) {
			if (till > start) {
				buffer.append(target.toString().substring(start, till));
			}
			buffer.append("<font color='#F95538'>");
			buffer.append(target.toString().substring(till, till + TargetLength));
			buffer.append("</font>");

			//接着执行下一轮
			start = till + TargetLength;
		}

		// Appends the text after the last match, or the whole target if nothing matched.
		if (start < target.length()) {
			buffer.append(target.subSequence(start, target.length()));
		}
		return buffer.toString();
	}

    class GroupUserSearchViewHolder {
        final GroupUserSearchAdapter adapter;
        CircleImageView avatar;
        TextView nickName;
        LinearLayout extraLayout;
        TextView extraLabel;
        TextView extraValue;

        GroupUserSearchViewHolder(GroupUserSearchAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
