package com.wellatra.seltelor.home.message;

import android.widget.AbsListView;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * Scrolling the results puts the keyboard away.
 */
class DetailListScrollListener implements AbsListView.OnScrollListener {

	final MessageSearchActivity activity;

	DetailListScrollListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			InputMethodUtil.hiddenSoftInput(activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
