/*
 * Turns the refresh layout's gestures into loads on AutoBillsActivity. Pull-down sets page to 1
 * before fetching, so refreshUI replaces the list. Load-more fetches the current page, which
 * refreshUI appends.
 */
package com.wellatra.seltelor.module.v6;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class AutoBillsRefreshListener extends RefreshListenerAdapter {
    final AutoBillsActivity activity;

    AutoBillsRefreshListener(AutoBillsActivity autoBillsActivity) {
        this.activity = autoBillsActivity;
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
        activity.getDatas();
    }
}
