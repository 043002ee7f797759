/*
 * Click handler that forwards a tap to the change-phone activity's next, which holds the submit
 * logic.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ChangeBindPhoneNextListener implements View.OnClickListener {
	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneNextListener(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.next();
	}
}
