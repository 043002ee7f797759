/*
 * Binder handed to bound clients so they can get the ActiveAlarmService instance directly through
 * getServiceBinder.
 */
package com.wellatra.seltelor.service;

import android.os.Binder;

public class ActiveAlarmServiceBinder extends Binder {
	final ActiveAlarmService service;

	public ActiveAlarmServiceBinder(ActiveAlarmService service) {
		super();
		this.service = service;
	}

	public ActiveAlarmService getServiceBinder() {
		return service;
	}
}
