/*
 * Handles the submit-feedback dialog's buttons. The negative button calls submitFeedback on the
 * activity; any other button dismisses the shared progress dialog through D and then starts
 * uploadImage.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellatra.seltelor.utils.D;

/**
 * 提交反馈<br>
 * @ClassName:  FeedbackSubmitDialogListener
 * @Description: 提交反馈<br>
 */
class FeedbackSubmitDialogListener implements DialogInterface.OnClickListener {
	
	final FeedbackActivity activity;
	
	FeedbackSubmitDialogListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == AlertDialog.BUTTON_NEGATIVE) {
			activity.submitFeedback();
		} else {
			D.dismissProgress();
			activity.uploadImage();
		}
	}
	
}
