/*
 * Popup-menu item handler for the settings screen whose item callback takes no action for any
 * position, label or group.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class SettingMenuItemClickListener implements MoreMenuListPopWindow.OnItemClickListener {

	final SettingActivity activity;

	SettingMenuItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int itemPosition, String itemLabel, int indexGroup) {

	}

}
