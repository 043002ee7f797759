/*
 * After dismissing, the positive button clears the group announcement by passing an empty string
 * to refreshAnnouncement; other buttons only close the dialog.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

/**
 * 确认清空群公告: "确定"是右边按钮
 */
class ConfirmClearListener implements DialogInterface.OnClickListener {

	final GroupAnnouncementActivity activity;

	ConfirmClearListener(GroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.refreshAnnouncement("");
		}
	}
}
