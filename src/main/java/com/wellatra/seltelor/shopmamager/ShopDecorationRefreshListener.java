/*
 * Pull-to-refresh listener for the shop decoration list. Pulling down reloads the shop details and
 * the hot products from page 1; pulling up requests more hot products.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 店铺装修下拉刷新监听器
 *
 */
class ShopDecorationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final ShopDecorationActivity activity;

	ShopDecorationRefreshListener(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isPullDownToRefresh = true;// 区分上拉加载更多和下拉刷新
		// The page number is reset before requestHotProduct is called, so the refresh asks for the
		// first page.
		activity.pageNum = 1;// 重置页码
		activity.requestShopDetail();// 请求店铺详情
		activity.requestHotProduct();// 请求热门商品
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isPullDownToRefresh = false;// 区分上拉加载更多和下拉刷新
		// pageNum is not changed here, so the page requested is whatever value the activity
		// currently holds.
		activity.requestHotProduct();// 上拉加载
	}
}
