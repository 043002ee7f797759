/*
 * Keeps refundProgressReasonLinLay visible for the animation's run and sets isAniming, then hides
 * the layout and clears the flag when the animation ends, so the activity can tell an animation is
 * running.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundReasonAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final BuyerRefundInfoDetailActivity activity;

    RefundReasonAnimListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.isAniming = true;
        activity.refundProgressReasonLinLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.isAniming = false;
        activity.refundProgressReasonLinLay.setVisibility(View.GONE);
    }
}
