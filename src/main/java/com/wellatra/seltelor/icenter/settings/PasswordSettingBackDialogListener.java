/*
 * Dialog button handler for the password setting screen that replays a back-button click when the
 * activity reports position 1.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class PasswordSettingBackDialogListener implements DialogInterface.OnClickListener {

	final PasswordSettingActivity activity;

	PasswordSettingBackDialogListener(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.getPosition() == 1) {
			activity.backBtn.performClick();
		}
		// Runs for every position, so other positions only close the dialog.
		dialog.dismiss();
	}

}
