/*
 * Handler for loading group details after a QR-code join: on success the reply is cast to
 * ChatGroup in resultData[0], and on failure a message goes into errMsg[0].
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 扫码入群后的群信息: 成功时交回群, 失败时写入错误信息
 */
class QrCodeGroupInfoCallback extends GsonHttpResponseHandler<Object> {

	final QrCodeUserToGroupTask task;
	/**
	 * Slot 0 is filled only on success; errMsg slot 0 only on failure.
	 */
	final ChatGroup[] resultData;
	final String[] errMsg;

	QrCodeGroupInfoCallback(QrCodeUserToGroupTask task, Object targetObj, Class<?> clazz, ChatGroup[] resultData, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.resultData = resultData;
		this.errMsg = errMsg;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// The handler's clazz must produce a ChatGroup, or this cast throws ClassCastException.
		resultData[0] = (ChatGroup) response;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// Substitutes a fixed fallback text for an empty message.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
