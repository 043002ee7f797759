/*
 * Shows chat group members as grid cells with a round avatar and a nickname. The holder finds its
 * views in its constructor and is reused through the cell's tag. The avatar is loaded from the
 * member's head image URL by ImageLoaderUtil, with display options built from the default avatar
 * resource.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class GroupMemberAdapter extends CustomBaseAdapter<ChatGroupUser> {

	Activity context;

	public GroupMemberAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		GroupMemberViewHolder holder;
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.group_member_gridview_item, null);
			holder = new GroupMemberViewHolder(this, contentView);
			contentView.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) contentView.getTag();
		}
		// dataList is the list held by CustomBaseAdapter, and position must be a valid index into
		// it.
		ChatGroupUser info = dataList.get(position);
		holder.nickName.setText(info.getNickName());
		String imgId = info.getHeadImgUrl();
		// The display options are built from moren_avatar, and the same image loader call is made
		// for every member.
		ImageLoaderUtil.displayImage(context,imgId, holder.avatar, getDisplayImageOptions(R.drawable.moren_avatar));
		return contentView;
	}

	class GroupMemberViewHolder {
		final GroupMemberAdapter adapter;
		de.hdodenhof.circleimageview.CircleImageView avatar;
		android.widget.TextView nickName;

		GroupMemberViewHolder(GroupMemberAdapter adapter, View contentView) {
			this.adapter = adapter;
			avatar = (de.hdodenhof.circleimageview.CircleImageView) contentView.findViewById(R.id.iv_avatar);
			nickName = (android.widget.TextView) contentView.findViewById(R.id.tv_name);
		}
	}
}
