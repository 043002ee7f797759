/*
 * Routes pull gestures on GoodsMessageActivityV2's list: a pull up refreshes, and a pull down
 * either loads more or refreshes, depending on the list size.
 */
package com.wellatra.seltelor.chatting;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class GoodsMessageActivityV2RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final GoodsMessageActivityV2 activity;

	GoodsMessageActivityV2RefreshListener(GoodsMessageActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// More than three items loads more; with three or fewer, for example a list of 3, a pull
		// down refreshes instead.
		if (activity.list.size() > 3) {
			activity.load_more();
		} else {
			activity.refresh();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refresh();
	}
}
