/*
 * Confirms the deep wheel dialog. It passes the dialog's cardInfo, the item from checkWheelItem()
 * and the title to onSelectWheelListener.ok, then dismisses the dialog.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectDeepWheelViewOkClickListener implements View.OnClickListener {
    final SelectDeepWheelViewDialog dialog;
    SelectDeepWheelViewOkClickListener(SelectDeepWheelViewDialog selectDeepWheelViewDialog) {
        dialog = selectDeepWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onSelectWheelListener.ok(dialog.cardInfo, dialog.checkWheelItem(), dialog.title);
        dialog.dismissDialog();
    }
}
