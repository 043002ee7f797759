/*
 * Dialog item handler that dials the picked entry of phones through the adapter unless the entry
 * is the literal "取消" option, then dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

import java.util.List;

class PhoneListClickListener implements
		DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final List phones;
	PhoneListClickListener(SellerOrderAdapter adapter,List phones) {
		this.adapter = adapter;
		this.phones=phones;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is used directly as the index, so phones must hold strings in the same order as
		// the dialog's items.
		String phone=(String) phones.get(which);
		if (!"取消".equals(phone)) {
			adapter.callPhone(phone);
		}
		dialog.dismiss();
	}
}
