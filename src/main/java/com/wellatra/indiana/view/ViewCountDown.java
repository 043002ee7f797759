/*
 * Drives a CountDownTimerView. Each tick hides tvDesc, shows timerView and lets the view format
 * the remaining time. At the end it formats zero, swaps the two views back and calls
 * onTimerListener if one is set.
 */
package com.wellatra.indiana.view;

import android.os.CountDownTimer;
import android.view.View;

final class ViewCountDown extends CountDownTimer {
    final CountDownTimerView view;

    ViewCountDown(CountDownTimerView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.tvDesc.setVisibility(View.GONE);
        view.timerView.setVisibility(View.VISIBLE);
        view.formatTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.formatTime(0);
        view.timerView.setVisibility(View.GONE);
        view.tvDesc.setVisibility(View.VISIBLE);
        if (view.onTimerListener != null) {
            view.onTimerListener.onTimerFinish();
        }
    }
}
