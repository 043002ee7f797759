/*
 * Click handler for the change-phone back button that simply finishes the activity it holds.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ChangeBindPhoneBackListener implements View.OnClickListener {
	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneBackListener(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
