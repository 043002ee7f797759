/*
 * Animation listener for the feedback popup. It shows popuplayout when the animation starts and
 * sets it to GONE when the animation ends. Cancel and repeat change nothing.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

/**
 * 反馈弹窗显示状态切换监听.
 */
class FeedbackPopupToggleListener
implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final CFeedbackActivity activity;

    FeedbackPopupToggleListener(final CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.popuplayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // GONE rather than INVISIBLE also frees the space the layout took in its parent.
        activity.popuplayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
