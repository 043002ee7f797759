/*
 * Focuses the activity's search box, then asks InputMethodUtil to show the keyboard for that same
 * view.
 */
package com.wellatra.indiana.ordermanager.base;

import com.wellatra.indiana.utils.InputMethodUtil;

class ShowSoftInputRunnable implements Runnable {
	final AbstractSearchResultActivity activity;

	ShowSoftInputRunnable(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.searchEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(activity, activity.searchEditTxt);
	}
}
