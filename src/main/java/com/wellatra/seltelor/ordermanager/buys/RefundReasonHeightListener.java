/*
 * Animation update listener that writes each animated value into refundProgressReasonLinLay's
 * layout height, resizing the layout frame by frame.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

class RefundReasonHeightListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final BuyerRefundInfoDetailActivity activity;

    RefundReasonHeightListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The value is parsed from its string form, so it must be an integer, e.g. from ofInt; a
        // float such as 12.5 throws NumberFormatException.
        int height = Integer.parseInt(animation.getAnimatedValue().toString());
        // The layout params must be LinearLayout.LayoutParams or the cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.refundProgressReasonLinLay.getLayoutParams();
        layoutParams.height = height;
        activity.refundProgressReasonLinLay.setLayoutParams(layoutParams);
    }
}
