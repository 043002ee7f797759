/*
 * Forwards clicks on the cancel button to SearchActivity.searchCancelClick, which holds all the
 * behaviour.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchCancelClick();
	}
}
