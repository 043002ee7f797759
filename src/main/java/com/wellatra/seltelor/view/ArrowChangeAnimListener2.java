/*
 * Keeps ArrowChangeListLayout's isAniming flag in step with a nineoldandroids animation. The flag
 * is raised when the animation starts and lowered when it ends, so the layout can tell whether the
 * animation it listens to is still running.
 */
package com.wellatra.seltelor.view;

class ArrowChangeAnimListener2 implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final ArrowChangeListLayout layout;

    ArrowChangeAnimListener2(ArrowChangeListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        layout.isAniming = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        layout.isAniming = false;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
