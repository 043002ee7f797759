package com.wellatra.indiana.ordermanager.base;

import com.wellatra.indiana.utils.InputMethodUtil;

class ShowSoftInputOnSearchRunnable implements Runnable {
	final AbstractSearchResultActivity activity;

	ShowSoftInputOnSearchRunnable(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.searchEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(activity, activity.searchEditTxt);
	}
}
