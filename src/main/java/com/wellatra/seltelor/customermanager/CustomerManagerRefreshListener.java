/*
 * Connects the TwinklingRefreshLayout gestures to CustomerManagerActivity: pulling to refresh
 * calls the activity's refresh, and pulling to load more calls loadMore, each after the adapter's
 * default handling.
 */
package com.wellatra.seltelor.customermanager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class CustomerManagerRefreshListener extends RefreshListenerAdapter {
    final CustomerManagerActivity activity;

    CustomerManagerRefreshListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.refresh();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        activity.loadMore();
    }
}
