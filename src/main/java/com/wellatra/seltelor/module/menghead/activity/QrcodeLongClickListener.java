/*
 * Starts sharing the QR code when it is long-pressed.
 */
package com.wellatra.seltelor.module.menghead.activity;

import android.view.View;

class QrcodeLongClickListener implements View.OnLongClickListener {

	final MengHeadQRCodeActivity activity;

	QrcodeLongClickListener(MengHeadQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.shareAction();
		// Returning true consumes the long press, so no click fires afterwards.
		return true;
	}
}
