/*
 * Maps pull gestures on the order message list to the activity's loading calls.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class OrderMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final OrderMessageActivityV2 orderMessageActivity;

	OrderMessageRefreshListener(OrderMessageActivityV2 orderMessageActivity) {
		super();
		this.orderMessageActivity = orderMessageActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// With three or fewer items, including an empty list, a pull-down calls refresh() instead
		// of load_more().
		if (orderMessageActivity.list.size() > 3) {
			orderMessageActivity.load_more();
		} else {
			orderMessageActivity.refresh();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		orderMessageActivity.refresh();
	}
}
