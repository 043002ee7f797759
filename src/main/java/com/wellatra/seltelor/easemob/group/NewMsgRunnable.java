/*
 * Reloads group info when a new message belongs to the shown group; messages for other
 * conversations, or arriving before the group is loaded, are ignored.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.entities.EaseMessageObject;

/**
 * 本群收到新消息时重新读取群信息
 */
class NewMsgRunnable implements Runnable {

	final ChatGroupDetailActivity activity;
	final EaseMessageObject easeMsg;

	NewMsgRunnable(ChatGroupDetailActivity activity, EaseMessageObject easeMsg) {
		this.activity = activity;
		this.easeMsg = easeMsg;
	}

	@Override
	public void run() {
		if (activity.chatGroup != null && easeMsg.getUser_id() != null
				&& easeMsg.getUser_id().equals(activity.chatGroup.getEasemobId())) {
			activity.requestGroupInfo();
		}
	}
}
