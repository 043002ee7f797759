/*
 * Forwards taps on the type hint to SearchActivity.typeTxtViewClick.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchTypeHintClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchTypeHintClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeTxtViewClick();
	}
}
