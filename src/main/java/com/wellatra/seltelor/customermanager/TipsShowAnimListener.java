/*
 * Makes the tips text of CustomerDetailActivity visible when an animation starts; the other
 * animator callbacks keep the adapter's empty defaults.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class TipsShowAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CustomerDetailActivity activity;

    TipsShowAnimListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }

}
