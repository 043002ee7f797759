/*
 * Dialog button that closes the dialog, opens the cash-flow view of FortuneListActivity, and
 * finishes WithdrawCashActivity with RESULT_OK.
 */
package com.wellatra.seltelor.fortune;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class WithdrawDialogCashFlowListener implements View.OnClickListener {

    final WithdrawCashActivity activity;
    final Dialog dialog;

    WithdrawDialogCashFlowListener(WithdrawCashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FortuneListActivity.startActivityCashFlowFragment(activity);
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
