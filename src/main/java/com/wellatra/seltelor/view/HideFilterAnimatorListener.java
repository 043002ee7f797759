/*
 * Once the animation it listens to ends, hides the given SearchFilterView while keeping its layout
 * space.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideFilterAnimatorListener extends AnimatorListenerAdapter {
	final SearchFilterView filterView;

	HideFilterAnimatorListener(SearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		filterView.setVisibility(View.INVISIBLE);
	}
}
