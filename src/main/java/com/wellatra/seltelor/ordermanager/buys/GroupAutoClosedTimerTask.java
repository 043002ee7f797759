/*
 * Timer task that steps the order's current_time forward with DateUtil.getDateAfterTime(..., 1L)
 * on each run and posts the recomputed group auto-close tip text to the UI thread via
 * GroupAutoClosedTipRunnable.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.DateUtil;

import java.util.TimerTask;

class GroupAutoClosedTimerTask extends TimerTask {
    final BuyerOrderInfoDetailActivity activity;

    GroupAutoClosedTimerTask(BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String newDate = DateUtil.getDateAfterTime(activity.orderInfo.getCurrent_time(), 1L);
        // A null from DateUtil ends the group auto-close timer without touching current_time or
        // the views.
        if (newDate == null) {
            activity.endGroupAutoClosedTimer();
        } else {
            activity.orderInfo.setCurrent_time(newDate);
            String remaining_autoreceive_time = activity.orderInfo.getGroupAutoClosedTipTxt();
            activity.runOnUiThread(new GroupAutoClosedTipRunnable(this, remaining_autoreceive_time));
        }
    }
}
