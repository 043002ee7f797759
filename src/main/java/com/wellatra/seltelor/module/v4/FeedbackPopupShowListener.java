/*
 * Animation listener for the feedback popup. It makes popuplayout visible as soon as the animation
 * starts. The end, cancel and repeat callbacks do nothing, so the layout stays visible afterwards.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

/**
 * 反馈弹窗的动画监听器.
 */
class FeedbackPopupShowListener
implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final CFeedbackActivity activity;

    FeedbackPopupShowListener(final CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.popuplayout.setVisibility(View.VISIBLE);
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
