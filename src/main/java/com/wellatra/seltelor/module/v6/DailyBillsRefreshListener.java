/*
 * Connects the refresh gestures to DailyBillsActivity. Pull-down resets page to 1 and reloads.
 * Load-more fetches the next page unless the last pagination says every page is already loaded.
 */
package com.wellatra.seltelor.module.v6;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class DailyBillsRefreshListener extends RefreshListenerAdapter {
    final DailyBillsActivity activity;

    DailyBillsRefreshListener(DailyBillsActivity dailyBillsActivity) {
        this.activity = dailyBillsActivity;
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullingDown(refreshLayout, fraction);
    }
    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.page = 1;
        activity.getDatas();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Stops without a request when current >= total_pages. For example, with current 3 and
        // total_pages 3 the footer just finishes, while current 2 of 3 fetches again. A null
        // pageInfo always fetches.
        if(activity.pageInfo!=null&&activity.pageInfo.getCurrent()>=activity.pageInfo.getTotal_pages()){
            refreshLayout.finishLoadmore();
        }else{
            activity.getDatas();
        }
    }
}
