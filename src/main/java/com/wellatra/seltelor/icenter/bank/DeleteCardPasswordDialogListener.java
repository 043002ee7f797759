/*
 * The positive button opens PayPasswordSettingActivity with request code 2007, the same code
 * BankCardMenuItemClickListener uses. It passes mode 0 when the activity already has a password
 * and 1 when it does not. The negative button does nothing here.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

class DeleteCardPasswordDialogListener implements DialogInterface.OnClickListener {

	final BankCardManagerActivity activity;
	
	DeleteCardPasswordDialogListener(BankCardManagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
			case DialogInterface.BUTTON_POSITIVE:
				if(activity.hasPassword){
					PayPasswordSettingActivity.startActivityForResult(activity,0,2007);
				}else{
					PayPasswordSettingActivity.startActivityForResult(activity,1,2007);
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
		}
	}
}
