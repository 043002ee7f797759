/*
 * Handles taps on an IosAlertDialog's indexed buttons: it recovers the button index from the view
 * tag, reports it to the dialog's listener or, if there is none, to a context implementing
 * onBtnClick, then dismisses the dialog.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final IosAlertDialog dialog;

    ButtonClickListener(IosAlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        final int tag = (Integer) v.getTag();
        // 按钮的tag为下标加32768
        int which = tag - 32768;
        // When the first button is forbidden, a tap on index 0 returns early, so no callback fires
        // and the dialog stays open.
        if (dialog.isForbiddenFirstButton && which == 0) {
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onClick(which);
        } else if (dialog.mContext instanceof IosAlertDialog.onBtnClick) {
            ((IosAlertDialog.onBtnClick) dialog.mContext).onClick(which);
        }
        dialog.dismiss();
    }

}
