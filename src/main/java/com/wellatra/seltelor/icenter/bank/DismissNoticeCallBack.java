/*
 * Callback for a NoticesDialog: when the dialog reports its next step, the dialog passed in is
 * dismissed and nothing else happens.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class DismissNoticeCallBack implements NoticesDialog.CallBack {

    final AppendBankCardActivity activity;

    DismissNoticeCallBack(AppendBankCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void next(Dialog dialog) {
        dialog.dismiss();
    }
}
