/*
 * Click listener for the notice that only the group owner may make changes; pressing the button
 * just closes the dialog.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

/**
 * 只有群主可以修改的提示: "我知道了"关闭提示
 */
class TipDialogListener implements DialogInterface.OnClickListener {

	final ChatGroupDetailActivity activity;

	TipDialogListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button press only dismisses the dialog.
		dialog.dismiss();
	}
}
