/*
 * Refreshes the subscriber list on any message, whatever its content. It is built without a
 * Looper, so it runs on the looper of the thread that created it.
 */
package com.wellatra.seltelor.adapters;

import android.os.Handler;
import android.os.Message;

class SubscriberAdapterHandler extends Handler {
	final SubscriberAdapter adapter;

	SubscriberAdapterHandler(SubscriberAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
		super.handleMessage(msg);
	}
}
