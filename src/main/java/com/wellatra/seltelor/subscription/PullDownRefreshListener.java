/*
 * Pulling down on the subscription list raises the activity's offset and asks it to load messages
 * again; pulling up does nothing.
 */
package com.wellatra.seltelor.subscription;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final SubscriptionActivity activity;

	PullDownRefreshListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull-down raises the offset by one, e.g. from 0 to 1 on the first pull.
		activity.offset++;
		activity.getSubscriptionMessage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
