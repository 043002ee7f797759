/*
 * Applies one right auto-close countdown tick: non-empty tip text goes into orderTipTxtView and,
 * when present, autoCloseTimeTxtView.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.utils.Util;

class RightAutoClosedTipRunnable implements Runnable {
    final RightAutoClosedTimerTask owner;
    final String tipText;

    RightAutoClosedTipRunnable(RightAutoClosedTimerTask owner, String tipText) {
        this.owner = owner;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        // Unlike the other countdowns, empty text ends this timer and hides the tip view instead
        // of scheduling detail re-requests.
        if (Util.isEmpty(tipText)) {
            owner.activity.endRightAutoClosedTimer();
            owner.activity.orderTipTxtView.setVisibility(View.GONE);
        } else {
            owner.activity.orderTipTxtView.setText(tipText);
            if (owner.activity.autoCloseTimeTxtView != null) {
                owner.activity.autoCloseTimeTxtView.setText(tipText);
            }
        }
    }
}
