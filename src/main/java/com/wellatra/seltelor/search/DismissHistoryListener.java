package com.wellatra.seltelor.search;

import android.view.View;

import com.c.a.a_2;

/**
 * Hides the history panel only after the slide-out has finished.
 */
class DismissHistoryListener implements a_2.a_3 {
	final ISearchActivity activity;

	DismissHistoryListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 animation) {

	}

	@Override
	public void b(a_2 animation) {
		activity.historyLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void c(a_2 animation) {

	}
}
