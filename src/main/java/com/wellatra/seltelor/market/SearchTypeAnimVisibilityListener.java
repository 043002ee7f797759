package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Shows the type layout on a and hides it (INVISIBLE, keeping its space) on b.
 */
class SearchTypeAnimVisibilityListener implements com.c.a.a_2.a_3 {
	final SearchActivity activity;

	SearchTypeAnimVisibilityListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		activity.typeLinLay.setVisibility(View.VISIBLE);

	}

	@Override
	public void b(com.c.a.a_2 animation) {
		activity.typeLinLay.setVisibility(View.INVISIBLE);
	}

	@Override
	public void c(com.c.a.a_2 animation) {
	}
}
