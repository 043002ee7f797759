/*
 * Click handler for the valid-bind-phone back button that just finishes the activity it holds.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidBindPhoneBackListener implements View.OnClickListener {
	final ValidBindPhoneActivity activity;

	ValidBindPhoneBackListener(ValidBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
