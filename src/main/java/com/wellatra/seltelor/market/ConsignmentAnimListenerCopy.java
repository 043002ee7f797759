/*
 * Keeps ConsignmentFragment.isAniming true from the start to the end of each animation it is
 * attached to. It behaves the same as ConsignmentAnimListener.
 */
package com.wellatra.seltelor.market;

/**
 * 动画回调，维护动画进行中标记
 */
class ConsignmentAnimListenerCopy extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ConsignmentFragment fragment;

    ConsignmentAnimListenerCopy(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        fragment.isAniming = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        fragment.isAniming = false;
    }
}
