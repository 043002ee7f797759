/*
 * Dialog button handler that runs the shop key activity's save for whichever button it is attached
 * to.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class ShopKeySaveDialogListener implements DialogInterface.OnClickListener {

	final ShopKeyActivity activity;

	ShopKeySaveDialogListener(ShopKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.doSave();
	}
}
