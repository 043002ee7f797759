/*
 * Runnable that sends the push ids to VDNewMainActivity once PushSDKManager holds at least one.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.push.PushSDKManager;

class PushIdsRunnable implements Runnable {

	final VDNewMainActivity activity;

	PushIdsRunnable(VDNewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (PushSDKManager.getInstance().getPushIdMap().size() > 0) {
			activity.pushPushIds(PushSDKManager.getInstance().getPushIdMap().size());
			// Counts only runs that actually pushed ids; a run with an empty map leaves pushCount
			// unchanged.
			activity.pushCount++;
		}
	}
}
