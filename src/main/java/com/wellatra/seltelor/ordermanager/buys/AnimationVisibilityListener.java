/*
 * Keeps the activity's isAniming flag true while an animation runs, and shows the refund-reason
 * layout as soon as it starts.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimationVisibilityListener extends AnimatorListenerAdapter {

    final BuyerRefundInfoDetailActivity activity;

    AnimationVisibilityListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.isAniming = true;
        // Making the layout visible at start means it is shown during the whole animation, even if
        // it was hidden before.
        activity.refundProgressReasonLinLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared only here.
        activity.isAniming = false;
    }
}
