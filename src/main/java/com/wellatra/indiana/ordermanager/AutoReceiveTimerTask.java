/*
 * Timer tick for the order detail screen's auto-receive countdown. Each run advances orderInfo's
 * current_time through DateUtil.getDateAfterTime(..., 1L) and derives the auto-receive tip from
 * the new time. It then shows the tip on the UI thread. An empty tip ends the timer, and while
 * requestCount is under three it schedules a fresh order detail request five seconds later.
 */
package com.wellatra.indiana.ordermanager;

import com.wellatra.indiana.utils.DateUtil;
import com.wellatra.indiana.utils.Util;

import java.util.TimerTask;

class AutoReceiveTimerTask extends TimerTask {
    final IndianaBuyerOrderInfoDetailActivity activity;

    AutoReceiveTimerTask(IndianaBuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread; the view updates are handed to runOnUiThread
        // below.
        String newDate = DateUtil.getDateAfterTime(activity.orderInfo.getCurrent_time(), 1L);
        // When DateUtil returns null, the timer ends and the views keep their last text.
        if (newDate == null) {
            activity.endAutoReceiveTimer();
        } else {
            activity.orderInfo.setCurrent_time(newDate);
            // Captured as final so the UI Runnable shows the tip computed on this tick.
            final String tipText = activity.orderInfo.getOrderAutoReceiveTipTxt();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Util.isEmpty(tipText)) {
                        activity.endAutoReceiveTimer();
                        // Re-fetches are limited by requestCount: values 0 to 2 schedule one, 3 or
                        // more do not. The count rises when the delayed request runs, not when it
                        // is scheduled.
                        if (activity.requestCount < 3) {
                            // The 5000 ms delay runs on the tip view's handler, so
                            // requestOrderDetail is called on the UI thread.
                            activity.orderTipTxtView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.requestOrderDetail();
                                    activity.requestCount++;
                                }
                            }, 5000);
                        }
                    } else {
                        activity.orderTipTxtView.setText(tipText);
                        // Only the receipt-time view is null-checked; orderTipTxtView is used as
                        // is.
                        if (activity.autoReceiptTimeTxtView != null) {
                            activity.autoReceiptTimeTxtView.setText(tipText);
                        }
                    }
                }
            });
        }
    }
}
