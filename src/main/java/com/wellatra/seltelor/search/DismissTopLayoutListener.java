/*
 * Wraps the closing animation of the search screen. The keyboard is hidden when the top bar starts
 * sliding out, and the activity closes open panels and finishes when the slide ends.
 */
package com.wellatra.seltelor.search;

import com.nineoldandroids.animation.Animator;

class DismissTopLayoutListener implements Animator.AnimatorListener {
	final ISearchActivity activity;

	DismissTopLayoutListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.dismissSoftInput();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.thisFinish();
	}
	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
