/*
 * Handles the bind-account dialog on MDSAssistActivity: the second button only dismisses it, while
 * any other button opens MDSBindMailActivity with request code 0x8888.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

/**
 * 账号绑定,对话框监听器.
 */
class AssistBindMailDialogListener
        implements DialogInterface.OnClickListener {
    final MDSAssistActivity activity;

    AssistBindMailDialogListener(final MDSAssistActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // BUTTON2 is the older constant name for the negative button.
        if (which == DialogInterface.BUTTON2) {
            dialog.dismiss();
        } else {
            MDSBindMailActivity.startActivityForResult(activity, 0x8888);
        }
    };
}
