/*
 * Drives the explanation text view's height frame by frame from an integer ValueAnimator.
 */
package com.wellatra.seltelor.homepage;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Sets the explanation strip's height to the animated value.
 */
class HiddenUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final PersonalHomeActivity activity;

	HiddenUpdateListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast requires an animator built with int values; a float animator would throw
		// ClassCastException here.
		activity.explanationTxtView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
		// Changing the LayoutParams height alone does not relayout the view; this makes the new
		// height take effect.
		activity.explanationTxtView.requestLayout();
	}
}
