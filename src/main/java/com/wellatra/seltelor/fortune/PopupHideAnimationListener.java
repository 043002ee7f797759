/*
 * Tracks the hide animation of FortuneListActivity's popup. isHidding is true while the animation
 * runs, and when it ends both the popup layout and its grey overlay become invisible.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class PopupHideAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FortuneListActivity activity;

    PopupHideAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.isHidding = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // INVISIBLE keeps the space these layouts take in the layout, unlike GONE.
        activity.popuplayout.setVisibility(View.INVISIBLE);
        activity.popuplayout_grey.setVisibility(View.INVISIBLE);
        activity.isHidding = false;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
