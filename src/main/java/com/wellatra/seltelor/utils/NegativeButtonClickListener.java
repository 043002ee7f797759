/*
 * Handles the dialog's negative button by reporting -1 in the same listener-then-context order as
 * the indexed buttons, then dismissing the dialog.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {

    final IosAlertDialog dialog;

    NegativeButtonClickListener(IosAlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onClick(-1);
        } else if (dialog.mContext instanceof IosAlertDialog.onBtnClick) {
            ((IosAlertDialog.onBtnClick) dialog.mContext).onClick(-1);
        }
        dialog.dismiss();
    }

}
