/*
 * Reports the outcome of an image message send to the service: success and error are both passed
 * on whatever isCallback says, and an error is first logged with its code and message.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.L;

/**
 * 图片消息发送结果
 */
class ImageSendCallBack extends IEMCallBack {

	final EaseService service;

	ImageSendCallBack(EaseService service) {
		this.service = service;
	}

	@Override
	public void onEntitySuccess(EaseMessageObject obj, boolean isCallback) {
		service.sendSuccess(obj);
	}

	@Override
	public void onEntityError(int errorCode, String errorMessage, EaseMessageObject obj, boolean isCallback) {
		L.v("\u56fe\u7247\u6d88\u606f\u53d1\u9001\u5931\u8d25=======>  " + errorCode + "  " + errorMessage);
		service.sendError(obj);
	}
}
