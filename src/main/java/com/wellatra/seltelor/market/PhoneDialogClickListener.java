/*
 * Handles a choice in a phone list dialog: any item except the last dials phones[which] through
 * PhoneUtil, while the last item only closes the dialog. Example: with three entries, items 0 and
 * 1 dial and item 2 just closes.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;

class PhoneDialogClickListener implements DialogInterface.OnClickListener {
    final BusinessShopActivity activity;
    final String[] phones;

    PhoneDialogClickListener(BusinessShopActivity activity, String[] phones) {
		this.activity = activity;
		this.phones = phones;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != phones.length - 1) {
			PhoneUtil.callPhoneDial(activity, phones[which]);
		}
		// The dialog is dismissed in both cases.
		dialog.dismiss();
	}
}
