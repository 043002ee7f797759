/*
 * Photo-source handler for the shop-auth screen: item 0 calls grantStorage, item 1
 * grantStorageCamera, and any index then dismisses the dialog.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

class ShopAuthPhotoDialogListener implements DialogInterface.OnClickListener {
	final ShopAuthActivity activity;

	ShopAuthPhotoDialogListener(ShopAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.grantStorage();
		} else if (which == 1) {
			activity.grantStorageCamera();
		}
		dialog.dismiss();
	}
}
