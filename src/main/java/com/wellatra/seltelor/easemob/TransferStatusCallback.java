/*
 * Same handling as the queued case: server success marks the message sent and failure marks it
 * failed; only the type differs.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.EaseMessageObject;

/**
 * 转接中的消息由服务端转发: 服务端接收即发送成功
 */
class TransferStatusCallback extends LineQueueStatusCallback {

	TransferStatusCallback(EaseService service, EaseMessageObject ease, Class<?> clazz) {
		super(service, ease, clazz);
	}
}
