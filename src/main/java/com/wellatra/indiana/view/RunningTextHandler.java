/*
 * Receives the counter values that RunningTextRunnable sends. It shows each value in the view on
 * the thread this handler is bound to, formatted by TextUtils.decimalFormat and prefixed with
 * leftChar when that is non-empty.
 */
package com.wellatra.indiana.view;

import android.os.Handler;
import android.os.Message;

import com.wellatra.indiana.utils.TextUtils;

class RunningTextHandler extends Handler {
	final RunningTextView view;

	RunningTextHandler(RunningTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case RunningTextView.RUNNING_MESSAGE_WHAT:
			String amountStrFormat = TextUtils.decimalFormat(Double.parseDouble(msg.obj.toString()));
			if (view.leftChar != null && view.leftChar.length() > 0) {
				view.setText(view.leftChar + amountStrFormat);
			} else {
				view.setText(amountStrFormat);
			}
			break;
		}
	}
}
