/*
 * Tracks a show animation on the filter content. It sets the popup's isAniming flag while the
 * animation runs and makes the view VISIBLE as it starts.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class OrderMenuFilterShowAnimListener implements Animator.AnimatorListener {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterShowAnimListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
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
        // Visibility is left as it is at the end, so the shown view stays on screen and only the
        // flag is cleared.
        popWindow.isAniming = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
