/*
 * Dialog button handler that finishes the self-introduction activity regardless of which button
 * was pressed.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;

class SelfIntroduceExitDialogListener implements DialogInterface.OnClickListener{

	final SelfIntroduceActivity activity;
	
	SelfIntroduceExitDialogListener(SelfIntroduceActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
