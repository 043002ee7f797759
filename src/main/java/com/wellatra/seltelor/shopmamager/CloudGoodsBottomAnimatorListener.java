/*
 * Handles the opposite switch to the batch animator listener. Both bottom bars are visible while
 * the animation plays, and at its end only the batch bar stays shown.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class CloudGoodsBottomAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final CloudGoodsActivity activity;

    CloudGoodsBottomAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.bottomLinLay.setVisibility(View.VISIBLE);
        activity.batchBottomLinLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // INVISIBLE rather than GONE keeps the normal bar's layout space reserved.
        activity.bottomLinLay.setVisibility(View.INVISIBLE);
        activity.batchBottomLinLay.setVisibility(View.VISIBLE);
    }
}
