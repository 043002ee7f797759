package com.wellatra.seltelor.search;

import android.view.View;

import com.c.a.a_2;

/**
 * Shows the top bar as the fade begins and makes the background visible when it ends.
 */
class ShowTopLayoutListener implements a_2.a_3 {
	final ISearchActivity activity;

	ShowTopLayoutListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 animation) {
		activity.topLayout.setVisibility(View.VISIBLE);
		// Hidden during the fade; the end callback shows it again.
		activity.translate_layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void b(a_2 animation) {
		activity.translate_layout.setVisibility(View.VISIBLE);
	}
	@Override
	public void c(a_2 animation) {

	}
}
