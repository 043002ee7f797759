/*
 * NoticesDialog callback that dismisses the dialog when next is invoked. It keeps a reference to
 * the InternationalRatesClickListener that created it.
 */
package com.wellatra.seltelor.fortune;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class InternationalRatesDialogCallback implements NoticesDialog.CallBack {

    final InternationalRatesClickListener outer;

    InternationalRatesDialogCallback(InternationalRatesClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void next(Dialog dialog) {
        dialog.dismiss();
    }
}
