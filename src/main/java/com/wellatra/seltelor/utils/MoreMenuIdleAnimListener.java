/*
 * Animator listener tied to a MoreMenuListPopWindow whose start, end, cancel and repeat callbacks
 * all do nothing, so attaching it to an animation adds no side effects.
 */
package com.wellatra.seltelor.utils;

import com.nineoldandroids.animation.Animator;

class MoreMenuIdleAnimListener implements Animator.AnimatorListener {

    final MoreMenuListPopWindow popWindow;
    MoreMenuIdleAnimListener(MoreMenuListPopWindow moreMenuListPopWindow) {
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
