/*
 * Debounces the search box: each edit restarts a 300 ms wait before searchSimilarRunnable runs,
 * and clearing the box drops any pending search and shows the list again.
 */
package com.wellatra.seltelor.contacts;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

/**
 * Searches 300 ms after typing stops; an empty box goes back to the contact list.
 */
class SearchTextWatcher implements TextWatcher {

	final BaseContactsActivity activity;

	SearchTextWatcher(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Cancelling first means only the last edit of a burst searches. Typing "abc" quickly runs
		// one search, for "abc".
		activity.searchText.removeCallbacks(activity.searchSimilarRunnable);
		if (Util.isEmpty(s.toString().trim())) {
			activity.updateNoDataView(false);
		} else {
			activity.searchText.postDelayed(activity.searchSimilarRunnable, 300L);
		}
	}
}
