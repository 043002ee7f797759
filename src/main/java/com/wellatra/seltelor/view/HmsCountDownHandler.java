/*
 * Shows countdown updates on the handler's thread. Only what == 0 is handled, and other codes are
 * ignored.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

class HmsCountDownHandler extends Handler {
	final HmsCountDownView view;

	HmsCountDownHandler(HmsCountDownView view){
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// obj must hold a Long for this cast to succeed.
			long remainTime = (Long) msg.obj;
			view.showTime(remainTime);
			break;

		default:
			break;
		}
	}

}
