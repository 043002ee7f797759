/*
 * Timer task that steps the order's current_time forward with DateUtil.getDateAfterTime(..., 1L)
 * on each run, then posts the recomputed auto-receive tip text to the UI thread through
 * AutoReceiveTipRunnable.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.DateUtil;

import java.util.TimerTask;

class AutoReceiveTimerTask extends TimerTask {
    final BuyerOrderInfoDetailActivity activity;

    AutoReceiveTimerTask(BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String newDate = DateUtil.getDateAfterTime(activity.orderInfo.getCurrent_time(), 1L);
        // A null from DateUtil ends the auto-receive timer instead of updating the time or the
        // views.
        if (newDate == null) {
            activity.endAutoReceiveTimer();
        } else {
            activity.orderInfo.setCurrent_time(newDate);
            String remaining_autoreceive_time = activity.orderInfo.getOrderAutoReceiveTipTxt();
            activity.runOnUiThread(new AutoReceiveTipRunnable(this, remaining_autoreceive_time));
        }
    }
}
