/*
 * Tracks the animation that hides the category-type panel. The panel is shown and the activity
 * flagged busy while it plays; afterwards the panel is made invisible and the flag cleared.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class CloudGoodsTypeHideAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final CloudGoodsActivity activity;

    CloudGoodsTypeHideAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.isAniming = true;
        activity.typeRelay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // The panel is hidden before isAniming is cleared, so code that checks the flag never sees
        // an idle state while the panel is still visible.
        activity.typeRelay.setVisibility(View.INVISIBLE);
        activity.isAniming = false;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
    }
}
