/*
 * Shared group-fetch handler built on caller-owned one-slot arrays: it fills the group on success
 * and both error code and message on failure. Any ITask can own it, and
 * BusinessTrainJoinGroupCallback extends it.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 获取群信息的结果: 成功时交回群, 失败时写入错误码和错误信息
 */
class GetChatGroupCallback extends GsonHttpResponseHandler<Object> {

	/**
	 * Typed as the ITask base rather than one concrete task so several tasks can use this handler.
	 */
	final ITask task;
	final ChatGroup[] chatGroup;
	final String[] errCode;
	final String[] errMsg;

	GetChatGroupCallback(ITask task, Object targetObj, Class<?> clazz, ChatGroup[] chatGroup, String[] errCode, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.chatGroup = chatGroup;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		chatGroup[0] = (ChatGroup) response;
	}

	@Override
	public void onFailure(Object targetObj, String errorCode, String msg) {
		errCode[0] = errorCode;
		// An empty message is replaced by a fixed fallback text, while the code is stored as
		// given.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
