/*
 * Click handler that forwards a tap to the valid-bind-phone activity's next, which holds the
 * submit logic.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidBindPhoneNextListener implements View.OnClickListener {
	final ValidBindPhoneActivity activity;

	ValidBindPhoneNextListener(ValidBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.next();
	}
}
