/*
 * Each message, whatever its what value, makes the activity refresh its countdown seconds on the
 * handler's thread.
 */
package com.wellatra.indiana.icenter.bank;

import android.os.Handler;
import android.os.Message;

/**
 * 每秒刷新验证码倒计时
 */
class CountDownHandler extends Handler {
	final IndAppendBankCardActivity activity;

	CountDownHandler(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshSeconds();
	}
}
