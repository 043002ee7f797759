/*
 * Animator listener whose four callbacks all do nothing. It holds a FortuneListActivity reference
 * but neither reads nor changes any of its state, so attaching it leaves the popup's visibility
 * and isHidding unchanged.
 */
package com.wellatra.seltelor.fortune;

class PopupIdleAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FortuneListActivity activity;

    PopupIdleAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
