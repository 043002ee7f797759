/*
 * Tracks the back-to-top show animation through the fragment's isAniming flag.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchResultBackTopShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SearchResultFragment fragment;

	SearchResultBackTopShowListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		// The button is made visible at start so the animation plays on a shown view, and it stays
		// visible after the end.
		fragment.backTopImgView.setVisibility(View.VISIBLE);
		fragment.isAniming = true;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		fragment.isAniming = false;
	}
}
