/*
 * Each toggle of the forbid-invite switch asks the activity to send the update request; the new
 * state is not passed along.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.view.SwitchButton;

/**
 * 禁止其他人邀请
 */
class ForbidInviteCheckedListener implements SwitchButton.OnCheckedChangeListener {

	final ChatGroupDetailActivity activity;

	ForbidInviteCheckedListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		activity.requestUpdateForbidInvite();
	}
}
