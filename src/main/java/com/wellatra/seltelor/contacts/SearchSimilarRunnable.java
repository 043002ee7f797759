package com.wellatra.seltelor.contacts;

/**
 * Runs the contact search for the text the box holds once typing has paused.
 */
class SearchSimilarRunnable implements Runnable {

	final BaseContactsActivity activity;

	SearchSimilarRunnable(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The text is read when the search runs, not when it was posted, so the latest input is
		// searched.
		activity.searchPartnerList(activity.searchText.getText().toString().trim());
	}
}
