/*
 * Tracks a hide animation on the filter content. The popup's isAniming flag is true while the
 * animation runs, and the view is shown during the animation and made INVISIBLE when it ends.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class OrderMenuFilterHideAnimListener implements Animator.AnimatorListener {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterHideAnimListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
        popWindow = orderMenuFilterPopWindow;
        animatedView = filterContentLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming = true;
        // The view is forced visible so the hiding motion can be seen even if it had been hidden
        // before.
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
