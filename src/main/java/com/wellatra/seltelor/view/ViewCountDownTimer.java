/*
 * Drives CountDownTimerView. Each tick passes the remaining milliseconds to formatTime. At the end
 * it formats zero before calling the view's timer listener, if one is set, so the display reads
 * zero when that callback runs.
 */
package com.wellatra.seltelor.view;

import android.os.CountDownTimer;

class ViewCountDownTimer extends CountDownTimer {
	final CountDownTimerView view;

	ViewCountDownTimer(CountDownTimerView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.formatTime(millisUntilFinished);
	}

	@Override
	public void onFinish() {
		view.formatTime(0);
		if (view.onTimerListener != null) {
			view.onTimerListener.onTimerFinish();
		}
	}
}
