/*
 * Clears the activity's isAniming flag when the animation ends, which also happens after a cancel.
 */
package com.wellatra.indiana.ordermanager.base;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShowTopLayoutAnimatorListener extends AnimatorListenerAdapter {
	final AbstractSearchResultActivity activity;

	ShowTopLayoutAnimatorListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
	}
}
