/*
 * Runs the detail screen's tip-hiding animation; ListScrollListener posts it after scrolling
 * stops.
 */
package com.wellatra.seltelor.customermanager;

/**
 * 隐藏提示文本 Runnable
 */
class HiddenTipRunnable implements Runnable {

    final CustomerDetailActivity activity;

    HiddenTipRunnable(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hiddenTipTxtViewAnim();
    }
}
