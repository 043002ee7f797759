/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, with no other
 * effect on IndAppendBankCardActivity.
 */
package com.wellatra.indiana.icenter.bank;

import android.content.DialogInterface;

/**
 * 提示框：知道了
 */
class TipDialogClickListener implements DialogInterface.OnClickListener {
	final IndAppendBankCardActivity activity;

	TipDialogClickListener(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
