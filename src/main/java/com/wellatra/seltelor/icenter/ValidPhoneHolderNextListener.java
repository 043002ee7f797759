/*
 * Click handler that forwards a tap to ValidPhoneHolderActivity.next, which validates the code and
 * sends the check.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidPhoneHolderNextListener implements View.OnClickListener {
	final ValidPhoneHolderActivity activity;

	ValidPhoneHolderNextListener(ValidPhoneHolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.next();
	}
}
