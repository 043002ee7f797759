/*
 * Forwards taps on the type label to SearchActivity.typeTxtViewClick.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchTypeLabelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchTypeLabelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeTxtViewClick();
	}
}
