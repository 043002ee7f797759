/*
 * Writes the remaining time into the CountDownTimerTextView on each tick, formatted by the view's
 * formatTime, and replaces it with the view's endStr when time runs out.
 */
package com.wellatra.indiana.view;

import android.os.CountDownTimer;

final class TextCountDown extends CountDownTimer {
	final CountDownTimerTextView view;

	TextCountDown(CountDownTimerTextView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setText(view.formatTime(millisUntilFinished));
	}

	@Override
	public void onFinish() {
		view.setText(view.endStr);
	}
}
