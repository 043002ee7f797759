/*
 * Dialog click listener that finishes the given CaptureActivity for any button, because the button
 * index is ignored.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    
	final CaptureActivity activity;
	
	FinishOnClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
