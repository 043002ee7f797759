/*
 * Dialog item handler that calls callOrderWpContact with the stored position only for item 0;
 * every pick, including item 0, dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class WpContactClickListener implements DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final int position;
	WpContactClickListener(SellerOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			adapter.callOrderWpContact(position);
		}
		dialog.dismiss();
	}
}
