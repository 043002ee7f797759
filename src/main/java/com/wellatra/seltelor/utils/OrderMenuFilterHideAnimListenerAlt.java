/*
 * Tracks a hide animation on the filter content. It sets the popup's isAniming flag for the
 * animation's duration, keeps the view VISIBLE while it plays and turns it INVISIBLE at the end.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class OrderMenuFilterHideAnimListenerAlt implements Animator.AnimatorListener {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterHideAnimListenerAlt(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
        popWindow = orderMenuFilterPopWindow;
        animatedView = filterContentLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming = true;
        // Showing the view at the start lets the hide motion play even if an earlier animation
        // left it invisible.
        animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        popWindow.isAniming = false;
        animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
