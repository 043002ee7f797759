/*
 * Runs on the Timer's background thread, so it only posts an empty message to the static handler
 * and leaves the work to it; ticks are skipped while handler is null.
 */
package com.wellatra.indiana.icenter.bank;

import java.util.TimerTask;

/**
 * 验证码倒计时：每秒通知一次界面
 */
class CountDownTimerTask extends TimerTask {
	final IndAppendBankCardActivity activity;

	CountDownTimerTask(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (IndAppendBankCardActivity.handler != null) {
			IndAppendBankCardActivity.handler.sendEmptyMessage(0);
		}
	}
}
