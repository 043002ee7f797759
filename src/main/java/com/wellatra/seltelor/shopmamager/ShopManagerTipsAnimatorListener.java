/*
 * Makes the tip text view visible as soon as its animation starts, so it is on screen for the
 * whole run. The end callback keeps the adapter's default.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class ShopManagerTipsAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ShopManagerActivity activity;

    ShopManagerTipsAnimatorListener(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        // 动画开始后可见
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }
}//end class
