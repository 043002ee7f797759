/*
 * Animator listener for showing the channel panel of CustomerManagerActivity: it makes
 * channelLayout visible as soon as the animation starts, so the panel is drawn while it animates
 * in. It does nothing on end, cancel or repeat.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class ChannelLayoutShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CustomerManagerActivity activity;

    ChannelLayoutShowListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.channelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
