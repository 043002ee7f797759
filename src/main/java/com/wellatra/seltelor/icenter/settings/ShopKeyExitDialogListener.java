/*
 * Dialog button handler that finishes the shop key activity whatever button index it receives.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class ShopKeyExitDialogListener implements DialogInterface.OnClickListener {

	final ShopKeyActivity activity;

	ShopKeyExitDialogListener(ShopKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
