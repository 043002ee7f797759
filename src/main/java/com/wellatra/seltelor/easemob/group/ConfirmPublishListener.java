/*
 * After dismissing, the positive button publishes the announcement field's text through
 * refreshAnnouncement; the text is read at the moment the button is tapped.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

/**
 * 确认发布群公告: "发布"是右边按钮
 */
class ConfirmPublishListener implements DialogInterface.OnClickListener {

	final GroupAnnouncementActivity activity;

	ConfirmPublishListener(GroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.refreshAnnouncement(activity.mEtAnnouncement.getText().toString());
		}
	}
}
