/*
 * Global layout listener that clears the activity's isIniting flag on the first layout pass; later
 * passes find it false and do nothing.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.ViewTreeObserver;

class InitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodsManagerActivity activity;

    InitLayoutListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if(activity.isIniting){
            activity.isIniting = false;
        }
    }
}
