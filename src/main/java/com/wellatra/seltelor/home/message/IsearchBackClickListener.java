package com.wellatra.seltelor.home.message;

import android.view.View;

/**
 * The back arrow of the detail list returns to the full search results.
 */
class IsearchBackClickListener implements View.OnClickListener {

	final MessageSearchActivity activity;

	IsearchBackClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isearch_dismiss();
	}
}
