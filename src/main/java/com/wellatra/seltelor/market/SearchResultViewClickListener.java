/*
 * Forwards taps on the result screen's search view to SearchResultActivity.searchViewClick.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchResultViewClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchResultViewClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchViewClick();
	}
}
