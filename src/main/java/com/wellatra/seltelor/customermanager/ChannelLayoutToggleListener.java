/*
 * Animator listener for hiding the channel panel of CustomerManagerActivity: the panel is made
 * visible at the start so the outgoing animation can be seen, then set invisible when the
 * animation ends.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class ChannelLayoutToggleListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CustomerManagerActivity activity;

    ChannelLayoutToggleListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.channelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        activity.channelLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
