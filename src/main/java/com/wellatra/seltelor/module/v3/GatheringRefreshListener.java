/*
 * Turns pull-to-refresh gestures on the record list into page requests. A refresh resets pageNum
 * to 1 and clears lastDay, and a load-more increments pageNum. Both then call requestBill, whose
 * response closes the matching indicator.
 */
package com.wellatra.seltelor.module.v3;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

class GatheringRefreshListener extends RefreshListenerAdapter {

    final GatheringRecordActivity activity;

    GatheringRefreshListener(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullingDown(refreshLayout, fraction);
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.pageNum = 1;
        activity.lastDay = "";
        activity.requestBill();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // If this page comes back empty or fails, refreshUI decrements pageNum again.
        activity.pageNum++;
        activity.requestBill();
    }
}
