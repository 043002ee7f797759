package com.wellatra.seltelor.market;

import android.widget.AbsListView;

/**
 * Keeps the floating category menu in step with the list position.
 */
class ShopScrollListener implements AbsListView.OnScrollListener {
	final BusinessShopActivity activity;

	ShopScrollListener(BusinessShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs on every scroll callback, not only when scrolling stops, so the menu follows the
		// list as it moves.
		activity.layoutTopMenuView();
	}
}
