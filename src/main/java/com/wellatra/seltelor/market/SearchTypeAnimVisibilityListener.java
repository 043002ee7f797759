/*
 * Shows the type layout while its animation runs and sets it INVISIBLE when the animation ends, as
 * a hide animation needs.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchTypeAnimVisibilityListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final SearchActivity activity;

	SearchTypeAnimVisibilityListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.typeLinLay.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// INVISIBLE keeps the layout's space. The cancel and repeat callbacks change nothing here.
		activity.typeLinLay.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}
}
