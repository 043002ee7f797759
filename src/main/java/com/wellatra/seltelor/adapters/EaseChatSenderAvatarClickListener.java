/*
 * Opens the sender's personal info screen when a chat avatar is tapped, and starts it under
 * SingleChatActivity's contact info request code so a result can come back.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.Util;

class EaseChatSenderAvatarClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatSenderAvatarClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		// Falls back to the message's user id when the sender IM id is empty.
		String imucId = Util.isEmpty(obj.getFromUserImucId()) ? obj.getUser_id() : obj.getFromUserImucId();
		// A group name is passed only in group chats; in single chats, or while the chat target is
		// unset, it is null.
		String groupName = adapter.toUserRefreshMessageObj != null && adapter.toUserRefreshMessageObj.isGroupType()
				? adapter.toUserRefreshMessageObj.getUser_nickname() : null;
		PersonalInfoActivity.startActivityByImucId(adapter.context, SingleChatActivity.CONTACT_INFO_REQUEST_CODE, imucId, groupName);
	}
}
