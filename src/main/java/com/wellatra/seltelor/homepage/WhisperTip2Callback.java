/*
 * Handler for a one-button tip dialog: whichever button is pressed, it only dismisses the dialog.
 */
package com.wellatra.seltelor.homepage;

import android.content.DialogInterface;

/**
 * 知道了
 */
class WhisperTip2Callback implements DialogInterface.OnClickListener {

	final PersonalHomeActivity activity;

	WhisperTip2Callback(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
