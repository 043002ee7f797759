/*
 * A Runnable that opens the soft keyboard on its activity's announcement edit field when it runs,
 * so the keyboard can be shown after a delay.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * 弹出键盘编辑群公告
 */
class ShowKeyboardRunnable implements Runnable {

	final GroupAnnouncementActivity activity;

	ShowKeyboardRunnable(GroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The field is read when run() executes, not when the runnable is built.
		InputMethodUtil.showSoftInput(activity, activity.mEtAnnouncement);
	}
}
