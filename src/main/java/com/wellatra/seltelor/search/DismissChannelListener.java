/*
 * Hides the channel layout when its slide-out animation in ISearchActivity ends.
 */
package com.wellatra.seltelor.search;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class DismissChannelListener implements Animator.AnimatorListener {
	final ISearchActivity activity;

	DismissChannelListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The activity's click handlers read this visibility to decide whether the channel panel
		// is open.
		activity.channelLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
