/*
 * Notice dialog callback used by the wallet screen; its next step only dismisses the dialog it is
 * handed.
 */
package com.wellatra.seltelor.module.financial.wallet;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class NoticeDialogCallBack implements NoticesDialog.CallBack {
	final WalletViewActivity activity;

	NoticeDialogCallBack(WalletViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void next(Dialog dialog) {
		dialog.dismiss();
	}
}
