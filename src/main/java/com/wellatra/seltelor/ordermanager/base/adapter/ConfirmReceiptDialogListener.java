/*
 * Dialog button handler that calls the buyer adapter's confirmReceipt for the stored row only when
 * the negative button is pressed; the dialog is dismissed for every button.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class ConfirmReceiptDialogListener implements
		DialogInterface.OnClickListener {

	final BuyerOrderAdapter adapter;
	final int position;

	ConfirmReceiptDialogListener(
			BuyerOrderAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button is the confirming action; any other button just closes the dialog.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			adapter.confirmReceipt(
					position);
		}
		dialog.dismiss();
	}


}
