/*
 * Handler for joining a face-to-face group: on success the reply is cast and put in data[0], and
 * on failure a message goes into errMsg[0].
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.resp.JoinFaceToFaceGroupResp;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 加入面对面群的结果: 成功时交回应答, 失败时写入错误信息
 */
class JoinFace2FaceGroupCallback extends GsonHttpResponseHandler<Object> {

	final JoinFace2FaceGroupTask task;
	/**
	 * Shared with the task; slot 0 holds the join reply after success.
	 */
	final JoinFaceToFaceGroupResp[] data;
	final String[] errMsg;

	JoinFace2FaceGroupCallback(JoinFace2FaceGroupTask task, Object targetObj, Class<?> clazz, JoinFaceToFaceGroupResp[] data, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.data = data;
		this.errMsg = errMsg;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// The handler's clazz must yield a JoinFaceToFaceGroupResp, or this cast throws
		// ClassCastException.
		data[0] = (JoinFaceToFaceGroupResp) response;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// Uses a fixed fallback text when the server sends no message.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
