/*
 * Keeps CheckIMLoginTool's easeService field pointing at the bound chat service: set from the
 * binder on connect and set to null on disconnect, so code using the field must check for null.
 */
package com.wellatra.seltelor.easemob;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the bound chat service to the login check screen.
 */
class ImServiceConnection implements ServiceConnection {

	final CheckIMLoginTool activity;

	ImServiceConnection(CheckIMLoginTool activity) {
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
