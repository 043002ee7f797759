/*
 * Dialog button handler: a click on any button dismisses the dialog that sent it, and the
 * bank-card screen stays open.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final AppendBankCardActivity activity;

    DismissDialogClickListener(AppendBankCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
