/*
 * Handles each incoming IM message event: converts it to the app's message object, updates or
 * creates the conversation-list row for that sender or group, saves it, broadcasts the new total
 * unread count and passes the message to the service's new-message callback. Events without an
 * EMMessage, and messages whose converted user id is empty, are dropped.
 */
package com.wellatra.seltelor.easemob;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 接收IM新消息: 存库, 更新会话列表, 通知界面
 */
class ReceiverEMEventListener implements EMEventListener {

	final EaseService service;

	ReceiverEMEventListener(EaseService service) {
		this.service = service;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event == null || !(event.getData() instanceof EMMessage)) {
			return;
		}
		EMMessage message = (EMMessage) event.getData();
		EaseMessageObject easeMessageObject = EaseUtils.newMessage(message);
		if (easeMessageObject == null || Util.isEmpty(easeMessageObject.getUser_id())) {
			return;
		}

		String userId = easeMessageObject.getUser_id();
		RefreshMessageObject refreshMessageObject = service.refreshMessageOperation.queryByImucId(userId);
		// A first message from this id creates the row; its group or single type comes from the
		// SDK chat type, and its count starts at 0 before the increment below.
		if (refreshMessageObject == null) {
			refreshMessageObject = new RefreshMessageObject();
			refreshMessageObject.setUser_id(userId);
			refreshMessageObject.setType(message.getChatType() == EMMessage.ChatType.GroupChat
					? RefreshMessageObject.GROUP_TYPE : RefreshMessageObject.NORMAL);
			refreshMessageObject.setRelation(easeMessageObject.getRelation());
			refreshMessageObject.setUser_nickname(easeMessageObject.getFromUserNickName());
			refreshMessageObject.setCount("0");
		}
		// 正在聊天的会话不计未读数
		if (!userId.equals(EasemobHolder.getInstance().getCurrentChatUsername())) {
			// For example, a stored count of 3 becomes 4, and a new row goes from 0 to 1.
			refreshMessageObject.setCount(String.valueOf(refreshMessageObject.getCountNum() + 1));
		}
		refreshMessageObject.setMessage(easeMessageObject.getTipMessageByType(refreshMessageObject.isGroupType()));
		refreshMessageObject.setTimestamp(easeMessageObject.getTimestamp());
		// Saved before the unread sum is read, so the broadcast total already includes this
		// message.
		service.refreshMessageOperation.addOrUpdateObj(refreshMessageObject);

		MessageReceiverUtil.sendUnReadCumCountReceiver(service, service.refreshMessageOperation.getSumUnReadCount());
		service.newMsgCallback(refreshMessageObject, easeMessageObject, false);
	}
}
