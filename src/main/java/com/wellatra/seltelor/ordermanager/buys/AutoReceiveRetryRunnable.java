/*
 * Delayed retry posted by AutoReceiveTipRunnable: asks the activity to request the order detail
 * again, then increments requestCount, which limits further retries.
 */
package com.wellatra.seltelor.ordermanager.buys;

class AutoReceiveRetryRunnable implements Runnable {
    final AutoReceiveTipRunnable parent;

    AutoReceiveRetryRunnable(AutoReceiveTipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.requestOrderDetail();
        parent.owner.activity.requestCount++;
    }
}
