/*
 * Countdown that writes the remaining time, formatted by the view's formatTime, into a
 * CountDownTimerTextView on each tick, and replaces it with the view's endStr when time runs out.
 */
package com.wellatra.seltelor.view;

import android.os.CountDownTimer;

class TextCountDownTimer extends CountDownTimer {
	final CountDownTimerTextView view;

	TextCountDownTimer(CountDownTimerTextView view, long millisInFuture, long countDownInterval) {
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
