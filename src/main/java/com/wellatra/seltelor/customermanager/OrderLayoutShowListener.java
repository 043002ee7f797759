/*
 * Animator listener for showing the order panel of CustomerManagerActivity: orderLayout becomes
 * visible when the animation starts, so it can be seen while animating in. End, cancel and repeat
 * do nothing.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class OrderLayoutShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CustomerManagerActivity activity;

    OrderLayoutShowListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.orderLayout.setVisibility(View.VISIBLE);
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
