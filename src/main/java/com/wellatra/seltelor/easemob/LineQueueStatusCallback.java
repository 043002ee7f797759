/*
 * Handles the server's answer for a message sent while queued and relayed by the server: a
 * successful response marks that message sent, a failure marks it failed. The message is both the
 * target object and the one reported.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

/**
 * 排队中的消息由服务端转发: 服务端接收即发送成功
 */
class LineQueueStatusCallback extends GsonHttpResponseHandler<Object> {

	final EaseService service;
	final EaseMessageObject ease;

	LineQueueStatusCallback(EaseService service, EaseMessageObject ease, Class<?> clazz) {
		super(ease, clazz);
		this.service = service;
		this.ease = ease;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		service.sendSuccess(ease);
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		service.sendError(ease);
	}
}
