package com.wellatra.seltelor.market;

/**
 * Sets isAniming for the run of the animation.
 */
class SearchResultAnimStateListener extends com.c.a.b_2 {
	final SearchResultActivity activity;

	SearchResultAnimStateListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		activity.isAniming = true;
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		activity.isAniming = false;
	}
}
