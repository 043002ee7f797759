/*
 * Animator listener for hiding the order panel of CustomerManagerActivity: the panel is kept
 * visible while the animation runs and is set invisible when the animation ends.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

class OrderLayoutToggleListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CustomerManagerActivity activity;

    OrderLayoutToggleListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.orderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        activity.orderLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
