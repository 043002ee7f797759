package com.wellatra.seltelor.contacts;

import android.view.View;

/**
 * The empty view's button hands the tap to the screen.
 */
class EmptyButtonClickListener implements View.OnClickListener {

	final BaseContactsActivity activity;

	EmptyButtonClickListener(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the tap is forwarded; the view is not passed on.
		activity.emptyBtnClick();
	}
}
