/*
 * Cancel-button handler for the shop key dialog whose click method does nothing, so the activity
 * is left as it was.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class ShopKeyCancelDialogListener implements DialogInterface.OnClickListener {

	final ShopKeyActivity activity;

	ShopKeyCancelDialogListener(ShopKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
