/*
 * Keeps the activity's isAniming flag true from the moment the animation it listens to starts
 * until that animation ends.
 */
package com.wellatra.seltelor.homepage;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Blocks other animations while the explanation strip moves.
 */
class HiddenAnimListener extends AnimatorListenerAdapter {

	final PersonalHomeActivity activity;

	HiddenAnimListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A cancelled animator also reports its end, so the flag is cleared after a cancel too.
		activity.isAniming = false;
	}
}
