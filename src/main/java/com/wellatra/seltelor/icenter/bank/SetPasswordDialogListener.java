/*
 * Here it is the negative button, not the positive one, that opens PayPasswordSettingActivity from
 * the bank card manager with request code 1007. It passes mode 0 when hasPassword is true and 1
 * otherwise. The positive button does nothing.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

class SetPasswordDialogListener implements DialogInterface.OnClickListener {

	final BankCardManagerActivity activity;
	
	SetPasswordDialogListener(BankCardManagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
			case DialogInterface.BUTTON_NEGATIVE:
				if(activity.hasPassword){
					PayPasswordSettingActivity.startActivityForResult(activity,0,1007);
				}else{
					PayPasswordSettingActivity.startActivityForResult(activity,1,1007);
				}
				break;
			case DialogInterface.BUTTON_POSITIVE:
				break;
		}
	}

}
