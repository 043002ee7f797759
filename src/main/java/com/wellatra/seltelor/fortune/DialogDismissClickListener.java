/*
 * Click handler that dismisses the dialog it was constructed with and does nothing to the
 * WithdrawCashActivity.
 */
package com.wellatra.seltelor.fortune;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final WithdrawCashActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(WithdrawCashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
