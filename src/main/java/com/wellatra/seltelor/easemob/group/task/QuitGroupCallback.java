package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 退出群的结果: 失败时写入错误信息和错误码
 */
class QuitGroupCallback extends GsonHttpResponseHandler<Object> {

	/**
	 * Handler for leaving a group: success stores nothing, and a failure writes the error code to
	 * resultdata[0] and the message to errMsg[0].
	 */
	final QuitGroupTask task;
	final String[] errMsg;
	final String[] resultdata;

	/**
	 * Takes errMsg before resultdata, the reverse of QrCodeUserToGroupCallback, so callers must
	 * pass the arrays in this order.
	 */
	QuitGroupCallback(QuitGroupTask task, Object targetObj, Class<?> clazz, String[] errMsg, String[] resultdata) {
		super(targetObj, clazz);
		this.task = task;
		this.errMsg = errMsg;
		this.resultdata = resultdata;
	}

	@Override
	public void onFailure(Object targetObj, String errorCode, String msg) {
		resultdata[0] = errorCode;
		// A fixed fallback text stands in for an empty message.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
