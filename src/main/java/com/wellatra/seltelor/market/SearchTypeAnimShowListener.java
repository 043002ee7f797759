/*
 * Makes the type layout visible as soon as its animation starts, so the show animation plays on a
 * shown view. The end, cancel and repeat callbacks do nothing.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchTypeAnimShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final SearchActivity activity;

	SearchTypeAnimShowListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.typeLinLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}
}
