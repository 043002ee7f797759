/*
 * Click handler for the bind-phone back button that just finishes the activity it holds.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class BindPhoneBackListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	BindPhoneBackListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
