/*
 * Routes the two pull gestures on OrderMessageActivity's list to the activity: a pull down calls
 * load_more and a pull up calls refresh.
 */
package com.wellatra.seltelor.chatting;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class OrderMessageActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final OrderMessageActivity activity;

	OrderMessageActivityRefreshListener(OrderMessageActivity activity) {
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
