/*
 * Animator listener that sets the activity's isAniming flag when the animation starts and clears
 * it when the animation ends, so the activity can tell whether an animation is in progress.
 */
package com.wellatra.seltelor.shopmamager;

/**
 * 首末切换动画监听器
 *
 */
class ShopDecorationAnimatingListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final ShopDecorationActivity activity;

	ShopDecorationAnimatingListener(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.isAniming = true;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		activity.isAniming = false;
	}
}
