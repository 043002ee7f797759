/*
 * Button listener for the tip dialog that closes it and takes no other action.
 */
package com.wellatra.indiana.icenter.address;

import android.content.DialogInterface;

/**
 * 提示框：知道了
 */
class TipDialogListener implements DialogInterface.OnClickListener {
	final IndianaCreateAddressActivity activity;

	TipDialogListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
