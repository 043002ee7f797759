/*
 * Handles the customer-service dialog. The negative button just finishes the activity; the
 * positive one dials the number from R.string.customer_service_phone through PhoneUtil and then
 * finishes; other buttons, such as neutral, do nothing.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.PhoneUtil;

/**
 * 电话
 */
class ServicePhoneDialogListener implements DialogInterface.OnClickListener {
	
	final FeedbackActivity activity;
	
	ServicePhoneDialogListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == AlertDialog.BUTTON_NEGATIVE) {
			activity.finish();
		}
		if (which == AlertDialog.BUTTON_POSITIVE) {
			PhoneUtil.callPhoneDial(activity, activity.getString(R.string.customer_service_phone));
			activity.finish();
		}
	}
}
