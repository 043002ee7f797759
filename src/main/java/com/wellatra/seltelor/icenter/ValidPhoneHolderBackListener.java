/*
 * Click handler for the valid-phone-holder back button that just finishes the activity it holds.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class ValidPhoneHolderBackListener implements View.OnClickListener {
	final ValidPhoneHolderActivity activity;

	ValidPhoneHolderBackListener(ValidPhoneHolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
