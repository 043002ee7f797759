/*
 * Countdown that ignores every tick and, once millisInFuture has elapsed, sets the owning scan
 * activity's isOver flag to true; nothing here resets it.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.os.CountDownTimer;

class OfflineScanTimeoutTimer extends CountDownTimer {

    final OfflineScanActivity activity;

    OfflineScanTimeoutTimer(OfflineScanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.isOver = true;
    }
}
