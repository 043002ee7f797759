/*
 * Confirm button that dismisses the dialog and ends WithdrawCashActivity with RESULT_OK.
 */
package com.wellatra.seltelor.fortune;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class WithdrawDialogConfirmListener implements View.OnClickListener {

    final WithdrawCashActivity activity;
    final Dialog dialog;

    WithdrawDialogConfirmListener(WithdrawCashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // setResult comes before finish, because a result set after finishing is not delivered to
        // the calling activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
