/*
 * Countdown that bounds payment polling in the scan activity. Ticks do nothing; onFinish sets the
 * activity's isOver, so the next pending status response ends polling with a timeout dialog.
 */
package com.wellatra.seltelor.module.v4.cashier;

import android.os.CountDownTimer;

class OfflineScanTimer extends CountDownTimer {
    final COfflineScanActivity activity;

    OfflineScanTimer(COfflineScanActivity activity, long millisInFuture, long countDownInterval) {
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
