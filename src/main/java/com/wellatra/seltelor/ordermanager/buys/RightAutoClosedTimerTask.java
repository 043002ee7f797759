/*
 * Timer task that steps the order's current_time forward with DateUtil.getDateAfterTime(..., 1L)
 * on each run and posts the recomputed right auto-close tip text to the UI thread via
 * RightAutoClosedTipRunnable.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.DateUtil;

import java.util.TimerTask;

class RightAutoClosedTimerTask extends TimerTask {
    final BuyerOrderInfoDetailActivity activity;

    RightAutoClosedTimerTask(BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String newDate = DateUtil.getDateAfterTime(activity.orderInfo.getCurrent_time(), 1L);
        if (newDate == null) {
            activity.endGroupAutoClosedTimer();
        } else {
            activity.orderInfo.setCurrent_time(newDate);
            // The tip text is computed after current_time has been advanced, so each tick shows
            // the updated remaining time.
            String remaining_autoreceive_time = activity.orderInfo.getRightAutoClosedTipTxt();
            activity.runOnUiThread(new RightAutoClosedTipRunnable(this, remaining_autoreceive_time));
        }
    }
}
