/*
 * Dialog button listener for the recommended-picture screen whose click handler is empty, so a
 * button press adds no action of its own.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

/**
 * 产品荐图弹窗点击事件，不做处理
 */
class SelectRecomitoDialogClickListener implements DialogInterface.OnClickListener {

	final SelectRecomitoV1_2Activity activity;
	
	SelectRecomitoDialogClickListener(SelectRecomitoV1_2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
