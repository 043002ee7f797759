/*
 * Click handler that forwards a tap to the bind-phone activity's getCode, which holds the request
 * logic.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class BindPhoneGetCodeListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	BindPhoneGetCodeListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getCode();
	}
}
