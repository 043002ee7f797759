/*
 * Tracks the animation that shows the category-type panel. The panel is made visible and the
 * activity marked busy at the start, and the busy flag is cleared at the end.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class CloudGoodsTypeAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final CloudGoodsActivity activity;

    CloudGoodsTypeAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.isAniming = true;
        activity.typeRelay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // The panel is left visible here. Hiding it is the job of the hide animator listener.
        activity.isAniming = false;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
    }
}
