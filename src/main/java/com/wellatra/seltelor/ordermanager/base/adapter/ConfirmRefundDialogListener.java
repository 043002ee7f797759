/*
 * Seller-side dialog button handler. The negative button starts confirmRefund for the stored row
 * and passes along that row's progress bar, which ConfirmRefundResponseHandler later hides. Every
 * button dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class ConfirmRefundDialogListener implements
		DialogInterface.OnClickListener {

	final SellerOrderAdapter adapter;
	final ProgressBar progressBar;
	final int position; 
	ConfirmRefundDialogListener(
			SellerOrderAdapter adapter,
			ProgressBar progressBar,
			int position
			) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than BUTTON_NEGATIVE closes the dialog without sending anything.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			adapter.confirmRefund(
					progressBar,
					position);
		}
		dialog.dismiss();
	}
}
