package com.wellatra.seltelor.market;

/**
 * Sets isAniming for the run of the animation so others can avoid overlapping it.
 */
class SearchResultAnimListener extends com.c.a.b_2 {
	final SearchResultActivity activity;

	SearchResultAnimListener(SearchResultActivity activity) {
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
