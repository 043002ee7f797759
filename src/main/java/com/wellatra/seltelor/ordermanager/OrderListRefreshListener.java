/*
 * Turns pull gestures on the order ListView into order requests by writing OrderManagerFragment2's
 * shared paging fields before calling its requestOrderList.
 */
package com.wellatra.seltelor.ordermanager;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 订单列表刷新
 */
class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderManagerFragment2 fragment;

    OrderListRefreshListener(OrderManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isPullDownToRefresh = true;
        // Pulling down restarts from page 1, while pulling up leaves pageNum as it is.
        fragment.pageNum = 1;
        fragment.requestOrderList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isPullDownToRefresh = false;
        fragment.requestOrderList();
    }
}
