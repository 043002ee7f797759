package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.D;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    final CFeedbackActivity activity;

    FeedbackDialogClickListener(CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button submits the feedback. Any other button dismisses the progress
        // dialog and then uploads the images.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.submitFeedback();
        } else {
            D.dismissProgress();
            activity.uploadImage();
        }
    }
}
