/*
 * Base for confirm dialogs without an input field: after dismissing, only the negative (left)
 * button calls confirm, and it always passes null since there is no text.
 */
package com.wellatra.seltelor.easemob;

import android.content.DialogInterface;

/**
 * 无输入框的确认对话框回调: 确认按钮是对话框的第一个(左边)按钮
 */
public abstract class CustomDialogCallBackNoEditTxt implements DialogInterface.OnClickListener {

	public abstract void confirm(String edtString);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			confirm(null);
		}
	}
}
