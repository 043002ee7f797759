/*
 * Runs the market activity's two ad requests again when the list is pulled down; refreshUI stops
 * the indicator when a reply arrives.
 */
package com.wellatra.seltelor.globalmarket;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final GlobalMarketManagerActivity marketActivity;

	MarketRefreshListener(GlobalMarketManagerActivity activity) {
		this.marketActivity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		marketActivity.getAdInfo();
	}
}
