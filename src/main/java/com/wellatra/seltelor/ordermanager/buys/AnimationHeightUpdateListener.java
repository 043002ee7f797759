/*
 * Drives the height of the activity's refund-reason layout from a running ValueAnimator, so the
 * panel resizes frame by frame.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

class AnimationHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BuyerRefundInfoDetailActivity activity;

    AnimationHeightUpdateListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is parsed from its string form, so the animator must produce
        // whole-number values for parseInt to accept.
        int height = Integer.parseInt(animation.getAnimatedValue().toString());
        // The cast requires the layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.refundProgressReasonLinLay.getLayoutParams();
        params.height = height;
        activity.refundProgressReasonLinLay.setLayoutParams(params);
    }
}
