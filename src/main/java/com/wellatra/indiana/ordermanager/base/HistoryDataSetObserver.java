/*
 * On each data-set change reported by the observed adapter, shows or hides the history list by its
 * item count.
 */
package com.wellatra.indiana.ordermanager.base;

import android.database.DataSetObserver;
import android.view.View;

class HistoryDataSetObserver extends DataSetObserver {
	final AbstractSearchResultActivity activity;

	HistoryDataSetObserver(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		// Zero items sets GONE, not INVISIBLE, so the empty list takes no space.
		if (activity.historyV4ListAdapter.getCount() > 0) {
			activity.historyListView.setVisibility(View.VISIBLE);
		} else {
			activity.historyListView.setVisibility(View.GONE);
		}
	}
}
