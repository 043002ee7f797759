/*
 * Forwards every tab change from IMdNewTabview to VDNewMainActivity.tabClick, passing the current
 * tab, the last tab and the data through unchanged.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.view.IMdNewTabview;

class MainTabChangeListener implements IMdNewTabview.OnTabChangeListener {

	final VDNewMainActivity activity;

	MainTabChangeListener(VDNewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabClick(String currentTabContain, String lastTabContain, Object data) {
		activity.tabClick(currentTabContain, lastTabContain, data);
	}
}
