/*
 * Maps pull-to-refresh on the swipe-menu list to the fragment's loadMore. The isPullDownToRefresh
 * flag is set before each load to record the gesture direction.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class SearchResultSwipeRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
	final SearchResultFragment fragment;

	SearchResultSwipeRefreshListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView> refreshView) {
		fragment.isPullDownToRefresh = true;
		// Pull-down goes back to page 1 so the list starts from the first page.
		fragment.pageNum = 1;
		fragment.loadMore();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView> refreshView) {
		// Pull-up keeps the current pageNum and only clears the direction flag.
		fragment.isPullDownToRefresh = false;
		fragment.loadMore();
	}
}
