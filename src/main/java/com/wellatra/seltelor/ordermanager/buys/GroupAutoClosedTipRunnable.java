/*
 * Applies one group auto-close countdown tick: non-empty tip text goes into orderTipTxtView and,
 * when present, autoReceiptTimeTxtView, while empty text ends the timer and may schedule a detail
 * re-request.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.Util;

class GroupAutoClosedTipRunnable implements Runnable {
    final GroupAutoClosedTimerTask owner;
    final String tipText;

    GroupAutoClosedTipRunnable(GroupAutoClosedTimerTask owner, String tipText) {
        this.owner = owner;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        if (Util.isEmpty(tipText)) {
            // 倒计时为空，结束定时器
            owner.activity.endGroupAutoClosedTimer();
            // Shares requestCount with all retry runnables; counts 0, 1 and 2 each post one retry
            // after 5000 ms, and 3 or more stops retrying.
            if (owner.activity.requestCount < 3) {
                // 请求没到3次继续请求
                owner.activity.orderTipTxtView.postDelayed(new GroupAutoClosedRetryRunnable(this), 5000);
            }
        } else {
            owner.activity.orderTipTxtView.setText(tipText);
            if (owner.activity.autoReceiptTimeTxtView != null) {
                owner.activity.autoReceiptTimeTxtView.setText(tipText);
            }
        }
    }
}
