/*
 * Forwards clicks on the clear image to SearchActivity.clearImgClick; this listener keeps no state
 * of its own.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearImgClick();
	}
}
