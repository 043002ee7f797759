/*
 * Timer tick that advances the refund info's stored server time by one step through DateUtil and
 * sends the refreshed status tip to the subtitle on the UI thread. The timer is stopped when the
 * subtitle view is gone or when the time cannot be advanced.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.DateUtil;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final BuyerRefundInfoDetailActivity activity;

    CountdownTask(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.timerSubTitleTxtView == null) {
            activity.endTimer();
        } else {
            // The stored time is moved forward on each tick rather than read from a clock, and a
            // null result ends the timer.
            String current_time = DateUtil.getDateAfterTime(activity.orderInfo.getRefund_info().getCurrent_time(), 1L);
            if (current_time == null) {
                activity.endTimer();
            } else {
                //更新当前服务器时间
                activity.orderInfo.getRefund_info().setCurrent_time(current_time);

                //倒计时
                final String subTitle = activity.orderInfo.getRefund_info().getBuyerRefundStatusTipTxt();

                // A TimerTask runs on the Timer's background thread, so the text view is only
                // updated through runOnUiThread.
                activity.runOnUiThread(new SubTitleUpdateTask(this, subTitle));

            }
        }
    }
}
