/*
 * Routes pull gestures on VShopMessageLocalActivity1's list to load_more for a pull down and
 * refresh for a pull up. The listener itself ends the pull animation right after each call
 * returns.
 */
package com.wellatra.seltelor.chatting;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class VShopMessageLocalActivity1RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final VShopMessageLocalActivity1 activity;

	VShopMessageLocalActivity1RefreshListener(VShopMessageLocalActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.load_more();
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 在此加载新数据
		activity.refresh();
		refreshView.onRefreshComplete();
	}
}
