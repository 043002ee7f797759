/*
 * Applies one auto-close countdown tick to the activity's views: non-empty tip text goes into
 * orderTipTxtView and, when present, autoCloseTimeTxtView; empty text ends the timer and may
 * schedule a delayed detail re-request.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.Util;

class AutoCloseTipRunnable implements Runnable {
    final AutoCloseTimerTask owner;
    final String tipText;

    AutoCloseTipRunnable(AutoCloseTimerTask owner, String tipText) {
        this.owner = owner;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        if (Util.isEmpty(tipText)) {
            // 倒计时是0了,结束定时器
            owner.activity.endAutoClosedTimer();
            // Retries continue only while requestCount is below 3; each retry increments it after
            // requesting the detail, so counts 0, 1 and 2 schedule one each.
            if (owner.activity.requestCount < 3) {
                // 请求没到3次继续请求
                owner.activity.orderTipTxtView.postDelayed(new AutoCloseRetryRunnable(this), 5000);
            }
        } else {
            owner.activity.orderTipTxtView.setText(tipText);
            if (owner.activity.autoCloseTimeTxtView != null) {
                owner.activity.autoCloseTimeTxtView.setText(tipText);
            }
        }
    }
}
