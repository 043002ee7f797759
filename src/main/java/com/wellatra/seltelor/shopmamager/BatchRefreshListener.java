/*
 * Drives paging of the batch goods list: pull-down restarts at page 1 and reloads categories and
 * products, and pull-up loads further products only.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class BatchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GoodsBatchManageActivity activity;

    BatchRefreshListener(GoodsBatchManageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isPullDownToRefresh = true;
        // Both fields are set before the requests are issued; pull-up leaves pageNum as the
        // activity last stored it.
        activity.pageNum = 1;
        activity.requestCategory();
        activity.requestProduct();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isPullDownToRefresh = false;
        activity.requestProduct();
    }

}
