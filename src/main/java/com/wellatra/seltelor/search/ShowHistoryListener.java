package com.wellatra.seltelor.search;

import android.view.View;

import com.c.a.a_2;

/**
 * Makes the history panel visible at the start so the slide-in can be seen.
 */
class ShowHistoryListener implements a_2.a_3 {
	final ISearchActivity activity;

	ShowHistoryListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 animation) {
		activity.historyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(a_2 animation) {

	}

	@Override
	public void c(a_2 animation) {

	}
}
