/*
 * Handler for joining a group by QR code: nothing is stored on success, and a failure puts the
 * server error code in resultdata[0] and the message in errMsg[0].
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 扫码入群的结果: 失败时写入错误码和错误信息
 */
class QrCodeUserToGroupCallback extends GsonHttpResponseHandler<Object> {

	final QrCodeUserToGroupTask task;
	/**
	 * Slot 0 receives the server error code on failure.
	 */
	final String[] resultdata;
	final String[] errMsg;

	QrCodeUserToGroupCallback(QrCodeUserToGroupTask task, Object targetObj, Class<?> clazz, String[] resultdata, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.resultdata = resultdata;
		this.errMsg = errMsg;
	}

	@Override
	public void onFailure(Object targetObj, String errorCode, String msg) {
		// The code is stored as given, even if empty; only the message gets a fallback.
		resultdata[0] = errorCode;
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
