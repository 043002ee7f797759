/*
 * Confirm-dialog callback for clearing the cache: only the second choice acts, calling the
 * activity's clear-cache action, while dismissal and the first choice do nothing.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.view.ConfirmDialog;

class SettingClearCacheConfirmCallback implements ConfirmDialog.ConfirmCallback {

	final SettingActivity activity;

	SettingClearCacheConfirmCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dismiss() {

	}

	@Override
	public void frist() {

	}

	@Override
	public void second() {
		activity.clearCacheAction();
	}
}
