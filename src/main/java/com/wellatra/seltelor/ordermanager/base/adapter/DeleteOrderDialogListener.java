/*
 * Dialog button handler that calls the buyer adapter's delOrder for the stored position on the
 * negative button and dismisses the dialog after every button.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class DeleteOrderDialogListener implements
		DialogInterface.OnClickListener {

	private final BuyerOrderAdapter adapter;
	private final int position;

	DeleteOrderDialogListener(
			BuyerOrderAdapter adapter,
			int position
			) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			adapter.delOrder(
					position);
		}
		dialog.dismiss();
	}
}
