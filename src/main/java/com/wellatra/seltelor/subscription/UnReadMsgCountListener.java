/*
 * Shows unread message counts on the activity's back button, e.g. 5 gives 消息(5), and a zero or
 * negative count gives plain 消息; the msg argument is not read.
 */
package com.wellatra.seltelor.subscription;

import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;

/**
 * 未读消息数量
 */
class UnReadMsgCountListener implements UnReadMsgCountReceiver.OnUnReadMsgCountListener {

	final SubscriptionActivity activity;

	UnReadMsgCountListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnReadMsgCountListener(int count, String msg) {
		if (count > 0) {
			activity.backBtn.setText("消息("+count+")");
		} else {
			activity.backBtn.setText("消息");
		}
	}
}
