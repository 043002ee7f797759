/*
 * Makes FortuneListActivity's popup layout and grey overlay visible as soon as the show animation
 * starts; the end, cancel and repeat callbacks do nothing.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class PopupShowAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FortuneListActivity activity;

    PopupShowAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Visibility is set at the start rather than at the end. If it were set at the end, the
        // animation would play on invisible views and could not be seen.
        activity.popuplayout.setVisibility(View.VISIBLE);
        activity.popuplayout_grey.setVisibility(View.VISIBLE);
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
