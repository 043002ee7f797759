/*
 * Handles both buttons of a dialog shown by MDSAssistActivity: the negative button only dismisses
 * it, and any other button opens MDSBindMailActivity for a result under request code 34952.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

class AssistDialogClickListener implements DialogInterface.OnClickListener {
    final MDSAssistActivity activity;

    AssistDialogClickListener(MDSAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else {
            MDSBindMailActivity.startActivityForResult(activity, 34952);
        }
    }
}
