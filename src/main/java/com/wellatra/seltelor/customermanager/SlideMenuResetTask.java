/*
 * Runnable that selects entry 0 of the activity's slide menu each time it runs.
 */
package com.wellatra.seltelor.customermanager;

class SlideMenuResetTask implements Runnable {
    final CustomerManagerActivity activity;

	SlideMenuResetTask(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		activity.slideGuideMenu.setSelected(0);
	}
}
