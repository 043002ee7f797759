/*
 * Routes the two pull gestures on GoodsMessageActivity2's list to the activity: a pull down calls
 * load_more and a pull up calls refresh.
 */
package com.wellatra.seltelor.chatting;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class GoodsMessageActivity2RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final GoodsMessageActivity2 activity;

	GoodsMessageActivity2RefreshListener(GoodsMessageActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.load_more();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refresh();
	}
}
