/*
 * Reacts to the two buttons of a dialog on BankCardDetailActivity: the negative button opens
 * PayPasswordSettingActivity with request code 1003, and the positive button does nothing.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

class BankCardDetailDialogListener implements DialogInterface.OnClickListener {
	
	final BankCardDetailActivity activity;
	
	BankCardDetailDialogListener(BankCardDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
			case DialogInterface.BUTTON_NEGATIVE:
				if(activity.hasPassword){
					// The mode argument is 0 when hasPassword is true and 1 when it is false.
					PayPasswordSettingActivity.startActivityForResult(activity,0,1003);
				}else{
					PayPasswordSettingActivity.startActivityForResult(activity,1,1003);
				}
				break;
			case DialogInterface.BUTTON_POSITIVE:
				break;
		}
	}

}
