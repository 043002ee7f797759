/*
 * Delayed retry posted by GroupAutoClosedTipRunnable: requests the order detail again, then
 * increments the activity's shared requestCount that limits retries.
 */
package com.wellatra.seltelor.ordermanager.buys;

class GroupAutoClosedRetryRunnable implements Runnable {
    final GroupAutoClosedTipRunnable parent;

    GroupAutoClosedRetryRunnable(GroupAutoClosedTipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.requestOrderDetail();
        parent.owner.activity.requestCount++;
    }
}
