/*
 * Animator listener that makes a SearchFilterView visible as soon as its animation starts, so the
 * view is on screen for the whole animation.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowFilterAnimatorListener extends AnimatorListenerAdapter {
	final SearchFilterView filterView;

	ShowFilterAnimatorListener(SearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		filterView.setVisibility(View.VISIBLE);
	}
}
