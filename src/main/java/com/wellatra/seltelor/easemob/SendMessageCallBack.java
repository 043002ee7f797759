/*
 * Reports text message send results to the service only when isCallback is true; otherwise a
 * success is ignored and an error is only logged. The image and voice callbacks report without
 * this check.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.L;

/**
 * 文本消息发送结果
 */
class SendMessageCallBack extends IEMCallBack {

	final EaseService service;

	SendMessageCallBack(EaseService service) {
		this.service = service;
	}

	@Override
	public void onEntitySuccess(EaseMessageObject obj, boolean isCallback) {
		if (isCallback) {
			service.sendSuccess(obj);
		}
	}

	@Override
	public void onEntityError(int errorCode, String errorMessage, EaseMessageObject obj, boolean isCallback) {
		L.v("\u6587\u672c\u6d88\u606f\u53d1\u9001\u5931\u8d25=======>  " + errorCode + "  " + errorMessage);
		if (isCallback) {
			service.sendError(obj);
		}
	}
}
