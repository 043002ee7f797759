/*
 * Tracks a show animation on the filter content. It raises the popup's isAniming flag and makes
 * the view VISIBLE when the animation starts.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class OrderMenuFilterShowAnimListenerAlt implements Animator.AnimatorListener {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterShowAnimListenerAlt(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
        popWindow = orderMenuFilterPopWindow;
        animatedView = filterContentLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming = true;
        animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the flag is reset at the end, so the content stays visible after it has been
        // revealed.
        popWindow.isAniming = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
