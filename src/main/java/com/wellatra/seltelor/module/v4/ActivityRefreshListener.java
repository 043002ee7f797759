/*
 * Turns pull-to-refresh events on SellerActivitiesActivity into data requests. A refresh resets
 * the shared pageNum to 1 and a load-more adds one to it; both then call requestData, and the
 * reply handler reads pageNum to decide whether to clear the list or append to it.
 */
package com.wellatra.seltelor.module.v4;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class ActivityRefreshListener extends RefreshListenerAdapter {
    final SellerActivitiesActivity activity;

    ActivityRefreshListener(SellerActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        activity.pageNum = 1;
        activity.requestData();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        activity.pageNum += 1;
        activity.requestData();
    }
}
