/*
 * Handles the clear-history confirmation dialog; the dialog is always dismissed, and only the
 * negative (left) button asks the activity to clear the chat history.
 */
package com.wellatra.seltelor.easemob;

import android.content.DialogInterface;

/**
 * 确定清空聊天记录: 清空按钮是对话框的左边按钮
 */
class ClearChatConfirmListener implements DialogInterface.OnClickListener {

	final SingleChatSupplerDetailInfoActivity activity;

	ClearChatConfirmListener(SingleChatSupplerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.requestClearChatHistory();
		}
	}
}
