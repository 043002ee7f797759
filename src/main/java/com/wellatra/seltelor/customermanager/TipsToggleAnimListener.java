/*
 * Keeps the tips text of CustomerDetailActivity visible while an animation runs and makes it
 * invisible when the animation ends, so the text is hidden once it has finished animating out.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class TipsToggleAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CustomerDetailActivity activity;

    TipsToggleAnimListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.tipsTxtView.setVisibility(View.INVISIBLE);
    }
}
