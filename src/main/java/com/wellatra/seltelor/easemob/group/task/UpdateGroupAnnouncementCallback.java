/*
 * Handler for updating a group announcement: on success the server's copy of the group is cast and
 * stored in the task's mResultChatGroup, and on failure a message goes into errMsg[0].
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 更新群公告的结果: 成功时交回服务端的群, 失败时写入错误信息
 */
class UpdateGroupAnnouncementCallback extends GsonHttpResponseHandler<Object> {

	final UpdateGroupAnnouncementTask task;
	final String[] errMsg;

	UpdateGroupAnnouncementCallback(UpdateGroupAnnouncementTask task, Object targetObj, Class<?> clazz, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.errMsg = errMsg;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// Writes the task field directly; the handler's clazz must produce a ChatGroup, or this
		// cast throws ClassCastException.
		task.mResultChatGroup = (ChatGroup) response;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// A fixed fallback text is used when the server message is empty.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
