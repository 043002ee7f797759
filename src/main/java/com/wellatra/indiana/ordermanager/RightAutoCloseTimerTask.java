/*
 * Timer tick for an order right's auto-close countdown on the order detail screen. Each run moves
 * orderInfo's current_time forward through DateUtil.getDateAfterTime(..., 1L) and builds the right
 * auto-close tip. The tip is then posted to the UI thread. When the tip is empty, the timer stops
 * and the tip view is hidden; unlike the other countdowns, no new request is made.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;

import com.wellatra.indiana.utils.DateUtil;
import com.wellatra.indiana.utils.Util;

import java.util.TimerTask;

class RightAutoCloseTimerTask extends TimerTask {
    final IndianaBuyerOrderInfoDetailActivity activity;

    RightAutoCloseTimerTask(IndianaBuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread; views are only touched inside runOnUiThread.
        String newDate = DateUtil.getDateAfterTime(activity.orderInfo.getCurrent_time(), 1L);
        // A null date stops the timer and leaves the views as they are.
        if (newDate == null) {
            activity.endRightAutoClosedTimer();
        } else {
            activity.orderInfo.setCurrent_time(newDate);
            final String tipText = activity.orderInfo.getRightAutoClosedTipTxt();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Util.isEmpty(tipText)) {
                        activity.endRightAutoClosedTimer();
                        // GONE removes the tip view from the layout once the countdown has nothing
                        // left to show.
                        activity.orderTipTxtView.setVisibility(View.GONE);
                    } else {
                        activity.orderTipTxtView.setText(tipText);
                        if (activity.autoCloseTimeTxtView != null) {
                            activity.autoCloseTimeTxtView.setText(tipText);
                        }
                    }
                }
            });
        }
    }
}
