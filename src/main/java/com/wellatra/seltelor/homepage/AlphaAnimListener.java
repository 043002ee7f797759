package com.wellatra.seltelor.homepage;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Shows the view as it fades in and frees the next animation when done.
 */
class AlphaAnimListener extends AnimatorListenerAdapter {

	final PersonalHomeActivity activity;
	final View animView;

	AlphaAnimListener(PersonalHomeActivity activity, View animView) {
		this.activity = activity;
		this.animView = animView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		animView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
	}
}
