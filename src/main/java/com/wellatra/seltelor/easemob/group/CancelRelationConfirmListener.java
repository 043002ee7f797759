/*
 * Dismisses the cancel-relationship dialog and, only for the negative (left) button, asks the
 * activity to send the cancel request.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

/**
 * 确定要和Ta解除关系吗: "确定"是D.show放在左边的按钮
 */
class CancelRelationConfirmListener implements DialogInterface.OnClickListener {

	final PersonalSettingActivity activity;

	CancelRelationConfirmListener(PersonalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.requestCancelRelationShip();
		}
	}
}
