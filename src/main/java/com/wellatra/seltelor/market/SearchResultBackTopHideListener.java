package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Hides the back-to-top button only when the animation ends, so it stays visible while fading.
 */
class SearchResultBackTopHideListener extends com.c.a.b_2 {
	final SearchResultFragment fragment;

	SearchResultBackTopHideListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		fragment.isAniming = true;
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		fragment.isAniming = false;
		fragment.backTopImgView.setVisibility(View.INVISIBLE);
	}
}
