/*
 * Dialog button handler that closes the nickname screen by finishing its activity, whatever button
 * index arrives.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class NicknameExitDialogListener implements DialogInterface.OnClickListener{

	final NicknameActivity activity;
	
	NicknameExitDialogListener(NicknameActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
