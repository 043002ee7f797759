/*
 * Animator listener bound to a MoreMenuListPopWindow whose four callbacks (start, end, cancel,
 * repeat) are empty, so an animation using it runs without touching the popup.
 */
package com.wellatra.seltelor.utils;

import com.nineoldandroids.animation.Animator;

class MoreMenuNoopAnimListener implements Animator.AnimatorListener {

    final MoreMenuListPopWindow popWindow;
    MoreMenuNoopAnimListener(MoreMenuListPopWindow moreMenuListPopWindow) {
        popWindow = moreMenuListPopWindow;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
