package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Shows the back-to-top button when the animation starts and sets isAniming while it runs.
 */
class SearchResultBackTopShowListener extends com.c.a.b_2 {
	final SearchResultFragment fragment;

	SearchResultBackTopShowListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		fragment.backTopImgView.setVisibility(View.VISIBLE);
		fragment.isAniming = true;
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		fragment.isAniming = false;
	}
}
