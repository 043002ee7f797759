package com.wellatra.seltelor.homepage;

import com.wellatra.seltelor.view.GridViewWithHealderAndFooter.GridViewWithHeaderAndFooter;

import com.wellatra.seltelor.adapters.PersonHomeAdapter;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * Pulling down reloads the whole page; pulling up loads the next goods.
 */
class GridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {

	final PersonalHomeActivity activity;
	final PersonHomeAdapter adapter;

	GridRefreshListener(PersonalHomeActivity activity, PersonHomeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.requestRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.isPullDownToRefresh = false;
		GridScrollListener.loadMore(activity, adapter);
		refreshView.onRefreshComplete();
	}
}
