/*
 * Turns the two gestures of the shop manager's refresh layout into data requests. A refresh
 * reloads everything from page 1; load-more fetches only products.
 */
package com.wellatra.seltelor.shopmamager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class ShopManagerRefreshListener extends com.lcodecore.tkrefreshlayout.RefreshListenerAdapter {
    final ShopManagerActivity activity;

    ShopManagerRefreshListener(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullingDown(refreshLayout, fraction);
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The flag and page reset are written before any request starts. Categories, counts, shop
        // details and products are then all requested again.
        activity.isPullDownToRefresh = true;
        activity.pageNum = 1;
        activity.requestCategory();
        activity.requestCount();
        activity.shopDetail();
        activity.requestProduct();

    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more keeps the current pageNum and requests only the product list.
        activity.isPullDownToRefresh = false;
        activity.requestProduct();

    }
}//end class
