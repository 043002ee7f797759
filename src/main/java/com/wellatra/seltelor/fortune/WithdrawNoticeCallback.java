/*
 * NoticesDialog callback for WithdrawCashActivity whose next step only dismisses the dialog; it
 * does nothing with the stored activity.
 */
package com.wellatra.seltelor.fortune;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class WithdrawNoticeCallback implements NoticesDialog.CallBack {

    final WithdrawCashActivity activity;

    WithdrawNoticeCallback(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void next(Dialog dialog) {
        dialog.dismiss();
    }
}
