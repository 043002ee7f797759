/*
 * Turns the refresh layout's gestures into list requests: pull-down restarts at page 1 and
 * load-more moves to the next page, each storing the new task id so that only the newest response
 * is applied.
 */
package com.wellatra.seltelor.ordermanager.base;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

class OrderListRefreshListener extends RefreshListenerAdapter {

    final BaseOrderListFragment orderListFragment;

    OrderListRefreshListener(BaseOrderListFragment orderListFragment) {
        this.orderListFragment = orderListFragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        orderListFragment.pageNum = 1;
        orderListFragment.requestOrderListTaskId = orderListFragment.requestOrderList();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // E.g. pageNum 2 becomes 3; refreshUI steps it back if page 3 comes back empty.
        orderListFragment.pageNum++;
        orderListFragment.requestOrderListTaskId = orderListFragment.requestOrderList();
    }
}
