package com.wellatra.seltelor.home.message;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatra.seltelor.easemob.EaseService;

/**
 * Hands the bound chat service to the forward screen, which sends through it.
 */
class ImServiceConnection implements ServiceConnection {

	final ContactsSearchActivity activity;

	ImServiceConnection(ContactsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.easeService = ((EaseService.SenderBinder) service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.easeService = null;
	}
}
