/*
 * Drives shop list loading from pull gestures. Pulling down sets the refresh flag, resets pageNum
 * to 1 and requests both the products and the shop details. Pulling up clears the flag and
 * requests products again without changing pageNum.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class ShopPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BusinessShopActivity activity;

    ShopPullRefreshListener(BusinessShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag is set before the requests, so it is already in place when requestShopProduct
		// runs.
		activity.isPullDownToRefresh = true;
	    activity.pageNum = 1;
		activity.requestShopProduct();
		activity.reuqestShopDetail();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	    // This listener does not change pageNum, so moving to the next page is not done here.
	    activity.isPullDownToRefresh = false;
		activity.requestShopProduct();
	}
}
