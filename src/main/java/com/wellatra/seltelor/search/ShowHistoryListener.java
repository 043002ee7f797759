/*
 * Makes the history layout visible as soon as its slide-in starts, so the list is seen moving into
 * place.
 */
package com.wellatra.seltelor.search;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowHistoryListener implements Animator.AnimatorListener {
	final ISearchActivity activity;

	ShowHistoryListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// From here on the activity's handlers treat the history panel as open.
		activity.historyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
