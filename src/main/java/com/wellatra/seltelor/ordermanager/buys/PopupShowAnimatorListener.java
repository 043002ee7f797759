/*
 * Makes the bottom button row and the popup's background view visible the moment the show
 * animation begins, so both are on screen while it runs. The end, cancel and repeat callbacks do
 * nothing.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the popup views when the show animation starts.
 */
class PopupShowAnimatorListener implements Animator.AnimatorListener {
    final BuyerOrderListActivity activity;

    PopupShowAnimatorListener(BuyerOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.bottomBtnLinLay.setVisibility(View.VISIBLE);
        activity.linear_popup_background.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
