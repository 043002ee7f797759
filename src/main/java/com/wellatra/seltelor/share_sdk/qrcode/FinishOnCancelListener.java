/*
 * Dialog cancel listener that finishes the given CaptureActivity, so cancelling the dialog closes
 * that screen.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	
    final CaptureActivity activity;
	
	FinishOnCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
