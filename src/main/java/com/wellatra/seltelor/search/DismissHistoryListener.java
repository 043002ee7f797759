/*
 * Hides the history layout when its slide-out animation in ISearchActivity ends.
 */
package com.wellatra.seltelor.search;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class DismissHistoryListener implements Animator.AnimatorListener {
	final ISearchActivity activity;

	DismissHistoryListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// showChannelLayout, thisFinish and the back and overlay handlers test this visibility to
		// decide whether history is open.
		activity.historyLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
