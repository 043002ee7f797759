/*
 * Shows the tip text view for the length of an animation and hides it when the animation ends.
 * INVISIBLE keeps the view's layout space.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class ShopManagerTipsVisibilityAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ShopManagerActivity activity;
    ShopManagerTipsVisibilityAnimatorListener(ShopManagerActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        // 动画开始后可见
        activity.tipsTxtView
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // 结束动画后隐藏
        activity.tipsTxtView
                .setVisibility(View.INVISIBLE);
    }
}//end class
