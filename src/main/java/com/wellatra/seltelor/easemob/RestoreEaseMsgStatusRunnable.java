/*
 * Runnable wrapper for the message-store call that turns messages left in sending state into
 * failed ones.
 */
package com.wellatra.seltelor.easemob;

/**
 * 把停留在发送中的消息改为发送失败
 */
class RestoreEaseMsgStatusRunnable implements Runnable {

	final EaseService service;

	RestoreEaseMsgStatusRunnable(EaseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.easeMessageOperation.updateStatusBySending();
	}
}
