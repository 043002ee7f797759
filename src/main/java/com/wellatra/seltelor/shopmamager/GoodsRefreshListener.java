/*
 * Connects TwinklingRefreshLayout gestures to GoodsManagerActivity's loading: refresh restarts at
 * page 1 and reloads categories, count and products, while load-more keeps the current page and
 * fetches products only.
 */
package com.wellatra.seltelor.shopmamager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class GoodsRefreshListener extends RefreshListenerAdapter {
    final GoodsManagerActivity activity;

    GoodsRefreshListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        // Adds nothing beyond the adapter's default handling.
        super.onPullingDown(refreshLayout, fraction);
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The flag and page number are set before the three requests go out.
        activity.isPullDownToRefresh = true;
        activity.pageNum = 1;
        activity.requestCategory();
        activity.requestCount();
        activity.requestProduct();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        activity.isPullDownToRefresh = false;
        activity.requestProduct();
    }
}
