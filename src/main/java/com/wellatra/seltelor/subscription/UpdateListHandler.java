/*
 * Hands each message's obj, cast to an ArrayList, to the activity's updateList on the thread of
 * this Handler's looper.
 */
package com.wellatra.seltelor.subscription;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 更新列表的handler
 */
class UpdateListHandler extends Handler {
	final SubscriptionActivity activity;

	UpdateListHandler(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateList((ArrayList)msg.obj);
	}
}
