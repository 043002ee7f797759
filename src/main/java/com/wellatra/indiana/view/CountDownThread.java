/*
 * Counts down on a background thread: it posts the remaining seconds to the view's handler, sleeps
 * one second and decrements. It stops after posting zero, on cancel, or when interrupted; a
 * negative start posts nothing.
 */
package com.wellatra.indiana.view;

import android.os.Message;

final class CountDownThread extends Thread {
    final HmsCountDownView view;
    private long remainSeconds;
    /**
     * Volatile so that a cancel called from another thread is seen by the loop on its next check.
     */
    private volatile boolean canceled = false;

    CountDownThread(HmsCountDownView view, long remainSeconds) {
        this.view = view;
        this.remainSeconds = remainSeconds;
    }

    void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        while (!canceled && remainSeconds >= 0) {
            Message.obtain(view.mHandler, 0, remainSeconds).sendToTarget();
            // Zero is posted once, and then the loop ends without a final sleep.
            if (remainSeconds == 0) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            remainSeconds--;
        }
    }
}
