/*
 * Sets the activity's isAniming flag for the span between an animation's start and end callbacks,
 * so the activity can tell whether an animation is running.
 */
package com.wellatra.seltelor.shopmamager;

class ShopDecorationAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final ShopDecorationActivity activity;

    ShopDecorationAnimatorListener(ShopDecorationActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.isAniming = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        activity.isAniming = false;
    }
}
