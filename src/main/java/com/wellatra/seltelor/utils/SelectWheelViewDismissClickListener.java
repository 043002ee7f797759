/*
 * Click handler that dismisses the SelectWheelViewDialog through dismissDialog, leaving any
 * selection unreported.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectWheelViewDismissClickListener implements View.OnClickListener {
    final SelectWheelViewDialog dialog;
    SelectWheelViewDismissClickListener(SelectWheelViewDialog selectWheelViewDialog) {
        dialog = selectWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
