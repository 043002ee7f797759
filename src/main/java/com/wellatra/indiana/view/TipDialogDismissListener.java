/*
 * On dismissal, reads the TipDialog's isCheck at that moment and passes it to the dismiss listener
 * if one was given; the DialogInterface argument is ignored in favour of the stored dialog.
 */
package com.wellatra.indiana.view;

import android.content.DialogInterface;

/**
 * TipDialog
 * dialog的Dismiss监听，回传勾选状态
 * 
 * 
 */
class TipDialogDismissListener implements DialogInterface.OnDismissListener {
	final TipDialog dialog;
	final TipDialog$DialogDismissListener dismissListener;

	TipDialogDismissListener(final TipDialog dialog, final TipDialog$DialogDismissListener dismissListener) {
		this.dialog = dialog;
		this.dismissListener = dismissListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (null != dismissListener) {
			dismissListener.dismiss(this.dialog.isCheck);
		}
	}
}
