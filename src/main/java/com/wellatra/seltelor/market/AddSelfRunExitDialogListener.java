/*
 * Handles the add screen's exit dialog by closing the activity for any button except the positive
 * one.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

class AddSelfRunExitDialogListener implements DialogInterface.OnClickListener {
	final AddSelfRunActivity activity;

	AddSelfRunExitDialogListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is DialogInterface.BUTTON_POSITIVE, so that button leaves the screen open, while
		// negative or neutral finish it.
		if(which != -1) {
			activity.finish();
		}
	}
}
