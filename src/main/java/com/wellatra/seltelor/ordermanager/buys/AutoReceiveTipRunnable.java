/*
 * Applies one auto-receive countdown tick: non-empty tip text goes into orderTipTxtView and, when
 * present, autoReceiptTimeTxtView, while empty text ends the timer and may schedule a detail
 * re-request.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.Util;

class AutoReceiveTipRunnable implements Runnable {
    final AutoReceiveTimerTask owner;
    final String tipText;

    AutoReceiveTipRunnable(AutoReceiveTimerTask owner, String tipText) {
        this.owner = owner;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        if (Util.isEmpty(tipText)) {
            // 倒计时为空，结束定时器
            owner.activity.endAutoReceiveTimer();
            // requestCount is shared with the retry runnables; with counts 0, 1 and 2 a retry is
            // posted after 5000 ms, at 3 nothing more is scheduled.
            if (owner.activity.requestCount < 3) {
                // 请求没到3次继续请求
                owner.activity.orderTipTxtView.postDelayed(new AutoReceiveRetryRunnable(this), 5000);
            }
        } else {
            owner.activity.orderTipTxtView.setText(tipText);
            if (owner.activity.autoReceiptTimeTxtView != null) {
                owner.activity.autoReceiptTimeTxtView.setText(tipText);
            }
        }
    }
}
