/*
 * Dialog button handler that calls extendReceipt on the buyer adapter for the stored position when
 * the negative button is pressed, then dismisses the dialog for any button.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class ExtendReceiptDialogListener implements
		DialogInterface.OnClickListener {

	final BuyerOrderAdapter adapter;
	final int position;

	ExtendReceiptDialogListener(
			BuyerOrderAdapter adapter,
			int position
			) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			adapter.extendReceipt(
					position);
		}
		dialog.dismiss();
	}
}
