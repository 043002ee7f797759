/*
 * Maps the two gestures of a pull-to-refresh view onto the customer list: pulling down reloads
 * from page 1 and pulling up loads the next page.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 列表刷新监听
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final CustomerManagerActivity activity;

    RefreshListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.loadMore();
    }
}
