/*
 * Forwards the member list's pull gestures to MyMembersActivity: pulling down calls pullRefresh
 * and pulling up calls loadMore, leaving paging state to the activity.
 */
package com.wellatra.seltelor.module.menghead.activity;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;

class MembersRefreshListener implements OnRefreshListener2<ListView> {

	final MyMembersActivity activity;

	MembersRefreshListener(MyMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The activity builds the refresh and paging requests, not this listener.
		activity.pullRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}
}
