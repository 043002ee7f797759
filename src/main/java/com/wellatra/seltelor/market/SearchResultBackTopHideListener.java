/*
 * Tracks the back-to-top hide animation through the fragment's isAniming flag and hides the button
 * once the animation finishes.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchResultBackTopHideListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SearchResultFragment fragment;

	SearchResultBackTopHideListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		fragment.isAniming = true;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		fragment.isAniming = false;
		// INVISIBLE rather than GONE keeps the button's space in the layout after the animation.
		fragment.backTopImgView.setVisibility(View.INVISIBLE);
	}
}
