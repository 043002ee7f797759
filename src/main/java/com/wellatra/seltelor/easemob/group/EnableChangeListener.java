/*
 * Closes the owner-only notice on any button press and takes no other action.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

/**
 * 只有群主可以修改的提示: "我知道了"关闭提示
 */
class EnableChangeListener implements DialogInterface.OnClickListener {

	final ChatGroupDetailActivity activity;

	EnableChangeListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
