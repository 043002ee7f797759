/*
 * Button handler for the whisper tip dialog on the personal home screen.
 */
package com.wellatra.seltelor.homepage;

import android.content.DialogInterface;

import com.wellatra.seltelor.easemob.AddFriendActivity;

/**
 * 去添加 opens adding a friend; 取消 only closes the dialog.
 */
class WhisperTipCallback implements DialogInterface.OnClickListener {

	final PersonalHomeActivity activity;

	WhisperTipCallback(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the positive button goes on to AddFriendActivity, started from the home activity
		// once the dialog is gone.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			AddFriendActivity.startActivity(activity);
		}
	}
}
