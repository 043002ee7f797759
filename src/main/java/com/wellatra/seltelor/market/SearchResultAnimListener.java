/*
 * Keeps SearchResultActivity.isAniming true while the animation it is attached to runs. It sets
 * the flag on start and clears it on end.
 */
package com.wellatra.seltelor.market;

class SearchResultAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SearchResultActivity activity;

	SearchResultAnimListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.isAniming = true;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// The flag is cleared only here, so code reading isAniming sees true until this end
		// callback runs.
		activity.isAniming = false;
	}
}
