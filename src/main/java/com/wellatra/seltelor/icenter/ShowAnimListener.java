/*
 * Animator listener paired with the slide-in of the bottom wheel sheet in BindBankCardActivity.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

/**
 * Shows the wheel sheet as it starts to slide in.
 */
class ShowAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final BindBankCardActivity activity;

    ShowAnimListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Made visible at the start, not the end, so the sheet is drawn through the whole slide;
        // HideAnimListener sets it GONE at the end of the slide-out.
        activity.bottomWheelViewReLay.setVisibility(View.VISIBLE);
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
