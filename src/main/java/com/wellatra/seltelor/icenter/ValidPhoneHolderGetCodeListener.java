/*
 * Click handler that forwards a tap to ValidPhoneHolderActivity.getCode, which holds the countdown
 * and request logic.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidPhoneHolderGetCodeListener implements View.OnClickListener {
	final ValidPhoneHolderActivity activity;

	ValidPhoneHolderGetCodeListener(ValidPhoneHolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getCode();
	}
}
