/*
 * Posted by AutoCloseTipRunnable after the countdown empties; re-requests the order detail and
 * bumps the activity's shared requestCount.
 */
package com.wellatra.seltelor.ordermanager.buys;

class AutoCloseRetryRunnable implements Runnable {
    final AutoCloseTipRunnable parent;

    AutoCloseRetryRunnable(AutoCloseTipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.requestOrderDetail();
        parent.owner.activity.requestCount++;
    }
}
