/*
 * Confirm-dialog callback for logging out: the second choice triggers the activity's logout
 * request, and the first choice and dismissal are ignored.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.view.ConfirmDialog;

class SettingLogOutConfirmCallback implements ConfirmDialog.ConfirmCallback {
	final SettingActivity activity;

	SettingLogOutConfirmCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void frist() {

	}

	@Override
	public void second() {
		activity.requestLogOut();

	}

	@Override
	public void dismiss() {

	}

}
