/*
 * Maps pull-to-refresh on the staggered grid to the fragment's loadMore. The direction flag is set
 * first so the load knows which gesture started it.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.staggeredGridView.StaggeredGridView;

class SearchResultStaggeredRefreshListener implements PullToRefreshBase.OnRefreshListener2<StaggeredGridView> {
	final SearchResultFragment fragment;

	SearchResultStaggeredRefreshListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		fragment.isPullDownToRefresh = true;
		// Pull-down resets to page 1 before loading, so the first page is fetched again.
		fragment.pageNum = 1;
		fragment.loadMore();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		// Pull-up leaves pageNum as earlier loads set it.
		fragment.isPullDownToRefresh = false;
		fragment.loadMore();
	}
}
