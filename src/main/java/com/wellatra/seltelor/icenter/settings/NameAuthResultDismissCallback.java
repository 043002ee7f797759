/*
 * Dialog callback for the name authentication result screen that only dismisses the dialog it
 * receives, leaving the activity open.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class NameAuthResultDismissCallback implements NoticesDialog.CallBack {
    final NameAuthResultActivity activity;

    NameAuthResultDismissCallback(NameAuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void next(Dialog dialog) {
        dialog.dismiss();
    }
}
