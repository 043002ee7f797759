/*
 * Click handler that forwards a tap to the valid-bind-phone activity's getCode, which holds the
 * request logic.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidBindPhoneGetCodeListener implements View.OnClickListener {
	final ValidBindPhoneActivity activity;

	ValidBindPhoneGetCodeListener(ValidBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getCode();
	}
}
