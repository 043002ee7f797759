/*
 * Continue button of the verification dialog. It closes the dialog first, then branches on the
 * bank card's mention type.
 */
package com.wellatra.seltelor.fortune;

import android.app.Dialog;
import android.view.View;

class WithdrawContinueClickListener implements View.OnClickListener {

    final WithdrawCashActivity activity;

    final Dialog verifyDialog;

    WithdrawContinueClickListener(WithdrawCashActivity activity, Dialog verifyDialog) {
        this.activity = activity;
        this.verifyDialog = verifyDialog;
    }

    @Override
    public void onClick(View v) {
        verifyDialog.dismiss();
        // A mention type of 3 opens the Intl layout; any other value goes straight on to
        // continueWithDrawals. bankCard must be set before the click.
        if (3 == activity.bankCard.getMention_type()) {
            activity.initWithdrawCashIntlLayout();
        } else {
            activity.continueWithDrawals();
        }
    }
}
