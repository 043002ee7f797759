/*
 * Forwards taps on the type text to SearchActivity.typeTxtViewClick.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchTypeTextClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchTypeTextClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeTxtViewClick();
	}
}
