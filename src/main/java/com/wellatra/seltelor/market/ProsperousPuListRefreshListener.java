/*
 * Connects pull-to-refresh gestures on the shop list to the fragment's shop request, marking which
 * direction started it.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class ProsperousPuListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ProsperousPuListFragment fragment;

	ProsperousPuListRefreshListener(ProsperousPuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts at page 1, so requestShop asks for the first page again.
		fragment.isPullDownToRefresh = true;
		fragment.pageNum = 1;
		fragment.requestShop();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps the current pageNum; only the direction flag changes before the request.
		fragment.isPullDownToRefresh = false;
		fragment.requestShop();
	}
}
