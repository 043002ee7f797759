/*
 * One-shot layout callback: once topLinLay has been laid out and has real sizes, it removes itself
 * from topLinLay's view tree observer and starts the activity's showAnim.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuyerOrderSearchActivity activity;

    SearchLayoutListener(BuyerOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //此回调中可以获取宽高了
        activity.topLinLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.showAnim();
    }
}
