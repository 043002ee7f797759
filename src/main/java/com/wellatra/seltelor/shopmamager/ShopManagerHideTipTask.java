/*
 * When run, starts the activity's animation that hides the tip text view.
 */
package com.wellatra.seltelor.shopmamager;

class ShopManagerHideTipTask implements Runnable {

    final ShopManagerActivity activity;
    ShopManagerHideTipTask(ShopManagerActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        activity.hiddenTipTxtViewAnim();
    }
}//end class
