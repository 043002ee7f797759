/*
 * Keeps the two bottom bars of the cloud goods screen in step with an animation that returns to
 * normal mode. Both bars are shown while it runs.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class CloudGoodsBatchAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CloudGoodsActivity activity;

    CloudGoodsBatchAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.bottomLinLay.setVisibility(View.VISIBLE);
        activity.batchBottomLinLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // At the end only the normal bar is left showing. The batch bar is made INVISIBLE, and the
        // select-all box is unchecked so no batch selection state remains.
        activity.bottomLinLay.setVisibility(View.VISIBLE);
        activity.batchBottomLinLay.setVisibility(View.INVISIBLE);
        activity.allCheckBox.setChecked(false);
    }

}
