/*
 * Calls refreshSeconds on the activity for every message it handles, whatever the message's what
 * code. RefreshSecondsTimerTask posts these messages.
 */
package com.wellatra.seltelor.icenter.bank;

import android.os.Handler;
import android.os.Message;

class RefreshSecondsHandler extends Handler {

	final PayPasswordSettingActivity activity;
	
	RefreshSecondsHandler(PayPasswordSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshSeconds();
	}
}
