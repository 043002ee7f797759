/*
 * Pages the customer detail's order list. Pulling down restarts at page 1 and requests the
 * customer's totals, and pulling up requests the next order page.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 订单列表刷新
 */
class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {

    final CustomerDetailActivity activity;

    OrderListRefreshListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // The page is reset before the totals request; the pull-up path leaves page_num to
        // requestOrderList.
        activity.page_num = 1;
        activity.requestUserTotalSum();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        activity.requestOrderList();
    }
}
