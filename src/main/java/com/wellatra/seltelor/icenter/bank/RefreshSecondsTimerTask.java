/*
 * Runs on the Timer's thread and only posts an empty message to
 * PayPasswordSettingActivity.handler, which moves the refresh onto that handler's thread.
 */
package com.wellatra.seltelor.icenter.bank;

import java.util.TimerTask;

class RefreshSecondsTimerTask extends TimerTask {

	final PayPasswordSettingActivity activity;
	
	RefreshSecondsTimerTask(PayPasswordSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		PayPasswordSettingActivity.handler.sendEmptyMessage(0);
	}
};
