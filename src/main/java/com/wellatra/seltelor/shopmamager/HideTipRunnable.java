/*
 * Runnable that calls the activity's hiddenTipTxtViewAnim when run, for posting to a view.
 */
package com.wellatra.seltelor.shopmamager;

class HideTipRunnable implements Runnable {
    final GoodsManagerActivity activity;

    HideTipRunnable(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hiddenTipTxtViewAnim();
    }
}
