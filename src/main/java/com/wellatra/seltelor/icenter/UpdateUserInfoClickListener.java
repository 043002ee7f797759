/*
 * Dialog button handler on HelpFeedbackActivity that puts a ClipData prepared by the caller on the
 * system clipboard.
 */
package com.wellatra.seltelor.icenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.wellatra.seltelor.utils.ToastUtil;

/**
 * Confirming the WeChat account dialog copies the account id to the clipboard.
 */
class UpdateUserInfoClickListener implements DialogInterface.OnClickListener {

	final HelpFeedbackActivity activity;
	final ClipData clipData;

	UpdateUserInfoClickListener(HelpFeedbackActivity activity, ClipData clipData) {
		this.activity = activity;
		this.clipData = clipData;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button copies and shows the 已复制 toast; any other button just closes
		// the dialog.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(clipData);
			ToastUtil.show(activity, "已复制");
		}
		// Dismissed after copying, for every button.
		dialog.dismiss();
	}
}
