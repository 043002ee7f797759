package com.wellatra.seltelor.homepage;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Blocks other animations while the explanation strip moves.
 */
class ExpandAnimListener extends AnimatorListenerAdapter {

	final PersonalHomeActivity activity;

	ExpandAnimListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
	}
}
