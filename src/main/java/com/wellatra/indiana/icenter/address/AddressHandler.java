/*
 * Delivers messages to IndianaCreateAddressActivity through a weak reference, so a pending message
 * does not keep a finished activity in memory. updateActivity points it at a new instance, and
 * messages that arrive after the activity is collected are dropped.
 */
package com.wellatra.indiana.icenter.address;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 把定位结果交给当前的新建地址页面
 */
class AddressHandler extends Handler {
	private WeakReference<IndianaCreateAddressActivity> activityRef;

	AddressHandler(IndianaCreateAddressActivity activity) {
		activityRef = new WeakReference<IndianaCreateAddressActivity>(activity);
	}

	void updateActivity(IndianaCreateAddressActivity activity) {
		activityRef.clear();
		activityRef = new WeakReference<IndianaCreateAddressActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		IndianaCreateAddressActivity activity = activityRef.get();
		if (activity != null) {
			activity.handleMessage(msg);
		}
	}
}
