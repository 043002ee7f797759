/*
 * Dialog button handler for the receipt prompt: the negative button triggers confirmReceipt for
 * the stored position, and every button dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class ConfirmReceiptPromptListener implements
		DialogInterface.OnClickListener {

	final BuyerOrderAdapter adapter;
	final int position;

	ConfirmReceiptPromptListener(
			BuyerOrderAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only BUTTON_NEGATIVE confirms; positive and neutral clicks fall through to dismiss.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			adapter.confirmReceipt(
					position);
		}
		dialog.dismiss();
	}


}
