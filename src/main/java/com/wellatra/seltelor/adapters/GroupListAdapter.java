/*
 * Binds ChatGroup items to list rows showing the group name, the member count and a group icon,
 * keeping the looked-up views in a holder stored in each row's tag.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.view.GroupIconView;

public class GroupListAdapter extends CustomBaseAdapter<ChatGroup> {

	/**
	 * Kept as an Activity so a LayoutInflater can be taken from it when a row is first inflated.
	 */
	private Activity context;
	
	public GroupListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupListViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_group_list_item, null);
			holder = new GroupListViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupListViewHolder) convertView.getTag();
		}
		final ChatGroup chatGroup = dataList.get(position);
		holder.groupNameView.setText(chatGroup.getGroupName());
		// The count is wrapped in full-width parentheses with a trailing suffix, e.g. 5
		// affiliations gives "（5人）".
		holder.groupNumView.setText("（" + chatGroup.getAffiliationsCountInt() + "人）");

		// A null icon array, or one with exactly one entry, falls back to the default group icon;
		// every other length, zero included, is passed on to GroupIconView.
		if(chatGroup.getIconImgs() == null || chatGroup.getIconImgs().length == 1) {
			holder.iconView.setData(new int[]{R.drawable.default_group_chat_icon});
		} else {
			holder.iconView.setData(chatGroup.getIconImgs());
		}
		return convertView;
	}

	class GroupListViewHolder {
		public GroupIconView iconView;
		public TextView groupNameView;
		public TextView groupNumView;
		
		public GroupListViewHolder(View view) {
			iconView = (GroupIconView) view.findViewById(R.id.groupIconView);
			groupNameView = (TextView) view.findViewById(R.id.groupNameTxtView);
			groupNumView = (TextView) view.findViewById(R.id.groupNumTxtView);
		}
	}
}
