package com.wellatra.seltelor.search;

import com.c.a.a_2;

/**
 * Hides the keyboard at the start and closes the screen when the slide-out ends.
 */
class DismissTopLayoutListener implements a_2.a_3 {
	final ISearchActivity activity;

	DismissTopLayoutListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 animation) {
		activity.dismissSoftInput();
	}

	@Override
	public void b(a_2 animation) {
		activity.thisFinish();
	}
	@Override
	public void c(a_2 animation) {

	}
}
