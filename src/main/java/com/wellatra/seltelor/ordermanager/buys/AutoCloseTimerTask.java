package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.DateUtil;

import java.util.TimerTask;

/**
 * Timer task that moves the order's current time forward and refreshes the auto-close tip text.
 */
class AutoCloseTimerTask extends TimerTask {
    final BuyerOrderInfoDetailActivity activity;

    AutoCloseTimerTask( BuyerOrderInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the timer's thread, so only the time and the tip text are computed here; the
        // view update is posted to the UI thread below.
        String currentTime = DateUtil.getDateAfterTime(activity. orderInfo.getCurrent_time(),1);
        // A null result from DateUtil ends the countdown through the activity instead of posting
        // another tip.
        if(null == currentTime)
        {
            activity. endAutoClosedTimer();
        }
        else
        {
            activity.orderInfo.setCurrent_time(currentTime);
            String timerTxt = activity.orderInfo.getOrderAutoCloseTipTxt();
            activity. runOnUiThread(new AutoCloseTipRunnable(this, timerTxt));
        }
    }
}
