/*
 * Closes the mail-help dialog that SendMailCodeActivity shows; any button just dismisses it, and
 * the held activity is not used.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

class MailHelpDialogListener implements DialogInterface.OnClickListener {
    final SendMailCodeActivity activity;

    MailHelpDialogListener(SendMailCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
