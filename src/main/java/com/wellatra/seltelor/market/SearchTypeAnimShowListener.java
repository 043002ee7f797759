package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Animation listener that shows the type layout when the animation fires a.
 */
class SearchTypeAnimShowListener implements com.c.a.a_2.a_3 {
	final SearchActivity activity;

	SearchTypeAnimShowListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		activity.typeLinLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 animation) {
	}

	@Override
	public void c(com.c.a.a_2 animation) {
	}
}
