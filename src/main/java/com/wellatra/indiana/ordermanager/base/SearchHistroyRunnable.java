/*
 * Reloads the history list for the activity's history type from searchHistoryV4Operation and
 * redraws it.
 */
package com.wellatra.indiana.ordermanager.base;

class SearchHistroyRunnable implements Runnable {
	final AbstractSearchResultActivity activity;

	SearchHistroyRunnable(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Clearing before addAll replaces the entries instead of appending duplicates.
		activity.historyV4ListAdapter.getDataList().clear();
		activity.historyV4ListAdapter.getDataList().addAll(activity.searchHistoryV4Operation.queryAllLimitByType(activity.getSearchHistoryType()));
		activity.historyV4ListAdapter.notifyDataSetChanged();
	}
}
