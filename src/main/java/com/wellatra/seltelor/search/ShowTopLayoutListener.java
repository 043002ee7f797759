/*
 * At the start of the opening fade it shows the top area and hides the translate layout; when the
 * fade ends, the translate layout is made visible again.
 */
package com.wellatra.seltelor.search;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowTopLayoutListener implements Animator.AnimatorListener {
	final ISearchActivity activity;

	ShowTopLayoutListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.topLayout.setVisibility(View.VISIBLE);
		activity.translate_layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Left visible after the fade, so later taps on it reach the activity's click handler.
		activity.translate_layout.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
