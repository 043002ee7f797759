package com.wellatra.seltelor.easemob.group;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatra.seltelor.easemob.EaseService;

/**
 * Hands the bound chat service to the announcement screen, which sends the @all message through it.
 */
class AnnouncementServiceConnection implements ServiceConnection {

	final GroupAnnouncementActivity activity;

	AnnouncementServiceConnection(GroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Until this runs, easeService is null and the @all message cannot be sent.
		activity.easeService = ((EaseService.SenderBinder) service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// easeService is null again after a disconnect.
		activity.easeService = null;
	}
}
