/*
 * Marks SearchResultActivity as animating for the lifetime of one animation. It raises isAniming
 * when the animation starts and lowers it when the end callback arrives.
 */
package com.wellatra.seltelor.market;

class SearchResultAnimStateListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SearchResultActivity activity;

	SearchResultAnimStateListener(SearchResultActivity activity) {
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
