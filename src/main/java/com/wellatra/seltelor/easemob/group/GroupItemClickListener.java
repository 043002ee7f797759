/*
 * Routes taps in the group member grid: the invite cell opens the add-member picker, the remove
 * cell opens the remove-member picker, and any other cell opens that member's profile with the
 * group name. Each screen is started for a result with its own request code, which the detail
 * activity handles on return.
 */
package com.wellatra.seltelor.easemob.group;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.contacts.select.ChatGroupMemberAddActivity;
import com.wellatra.seltelor.contacts.select.ChatGroupMemberDelActivity;
import com.wellatra.seltelor.entities.ChatGroupUser;

/**
 * 群成员格子: 邀请, 移除, 或打开成员资料
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final ChatGroupDetailActivity activity;

	GroupItemClickListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An out-of-range position is dropped before getItem is called.
		if (position < 0 || position >= activity.groupMemberListAdapter.getCount()) {
			return;
		}
		ChatGroupUser chatGroupUser = activity.groupMemberListAdapter.getItem(position);
		if (chatGroupUser == null || activity.chatGroup == null) {
			return;
		}
		// The invite and remove cells are items whose imuc id equals a marker value on the
		// activity; everything else is treated as a member.
		if (activity.INVITE_CHAT_USER_IMUCID.equals(chatGroupUser.getImucUid())) {
			ChatGroupMemberAddActivity.startActivityForResult(activity, activity.CHAT_GROUP_ADD_REQUEST_CODE, activity.chatGroup);
		} else if (activity.DEL_CHAT_USER_IMUCID.equals(chatGroupUser.getImucUid())) {
			ChatGroupMemberDelActivity.startActivityForResult(activity, activity.CHAT_GROUP_DEL_REQUEST_CODE, activity.chatGroup);
		} else {
			PersonalInfoActivity.startActivityForResult(activity, ChatGroupDetailActivity.OP_PERSONAL_REQUEST_CODE,
					activity.chatGroup.getGroupName(), chatGroupUser);
		}
	}
}
