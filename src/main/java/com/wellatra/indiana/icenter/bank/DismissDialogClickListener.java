/*
 * Closes the activity's mDialog when clicked; if no dialog has been created yet, the click does
 * nothing.
 */
package com.wellatra.indiana.icenter.bank;

import android.view.View;

/**
 * 关闭有效日期、安全码说明框
 */
class DismissDialogClickListener implements View.OnClickListener {
	final IndAppendBankCardActivity activity;

	DismissDialogClickListener(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mDialog != null) {
			activity.mDialog.dismiss();
		}
	}
}
