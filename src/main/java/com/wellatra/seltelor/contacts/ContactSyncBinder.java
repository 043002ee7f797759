package com.wellatra.seltelor.contacts;

import android.os.Binder;

/**
 * Hands the bound contact sync service to the screens.
 */
public class ContactSyncBinder extends Binder {

	/**
	 * A plain Binder: getService hands out the object itself, which works only for clients in the
	 * service's own process.
	 */
	final ContactsSyncService service;

	ContactSyncBinder(ContactsSyncService service) {
		this.service = service;
	}

	public ContactsSyncService getService() {
		return service;
	}
}
