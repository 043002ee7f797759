/*
 * Handles any button of a dialog shown over PayPasswordSettingActivity, first simulating a tap on
 * its backToSet view when getPosition() returns 1.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

class BackToSetDialogListener implements DialogInterface.OnClickListener {

	final PayPasswordSettingActivity activity;
	
	BackToSetDialogListener(PayPasswordSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.getPosition() == 1){
			activity.backToSet.performClick();
		}
		dialog.dismiss();
	}

}
