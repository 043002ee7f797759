/*
 * Each toggle of the do-not-disturb switch asks the activity to send the message-alert update; the
 * new state is not passed along.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.view.SwitchButton;

/**
 * 消息免打扰
 */
class DndCheckedListener implements SwitchButton.OnCheckedChangeListener {

	final ChatGroupDetailActivity activity;

	DndCheckedListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		activity.requestUpdateUserMsgAlert();
	}
}
