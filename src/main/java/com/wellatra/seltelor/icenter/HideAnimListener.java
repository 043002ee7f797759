/*
 * Animator listener for the slide-out of the bottom wheel sheet in BindBankCardActivity.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

/**
 * Hides the wheel sheet once it has slid out.
 */
class HideAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final BindBankCardActivity activity;

    HideAnimListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Set GONE only at the end so the sheet stays drawn while sliding; once gone it takes no
        // layout space or touches. A cancelled animator also reports its end, so it is hidden then
        // too.
        activity.bottomWheelViewReLay.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
