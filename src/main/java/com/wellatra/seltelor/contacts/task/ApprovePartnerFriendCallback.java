/*
 * Reports a failed friend-approval request by writing the message into slot 0 of the one-element
 * array it was given, so the text outlives the callback.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 同意好友申请的结果: 失败时写入错误信息
 */
class ApprovePartnerFriendCallback extends GsonHttpResponseHandler<Object> {

	final ApprovePartnerFriendTask task;
	final String[] error;

	ApprovePartnerFriendCallback(ApprovePartnerFriendTask task, Object targetObj, Class<?> clazz, String[] error) {
		super(targetObj, clazz);
		this.task = task;
		this.error = error;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// When Util.isEmpty holds for msg, a fixed default text is stored instead.
		error[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
