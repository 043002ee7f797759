package com.wellatra.seltelor.contacts;

import android.widget.AbsListView;

/**
 * Loads the contacts before the window at the top of the list and the next ones at its end.
 */
class MainListScrollListener implements AbsListView.OnScrollListener {

	final BaseContactsActivity activity;

	MainListScrollListener(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Recorded before the empty check, so the position is kept even for an empty list.
		activity.firstVisiblePosition = firstVisibleItem;
		if (totalItemCount == 0 || visibleItemCount == 0) {
			return;
		}
		// The top check wins: a list that fits on screen starts at 0 and only loads the earlier
		// contacts.
		if (firstVisibleItem == 0) {
			activity.frontPartnerList();
		} else if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Runs on every scroll callback while the end is visible, so nextPartnerList may be
			// called repeatedly with the same count.
			activity.nextPartnerList(activity.adapter.getCount());
		}
	}
}
