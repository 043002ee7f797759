/*
 * Click handler that closes the SelectWheelViewDialog through dismissDialog without reporting any
 * selection.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectWheelViewCloseClickListener implements View.OnClickListener {
    final SelectWheelViewDialog dialog;
    SelectWheelViewCloseClickListener(SelectWheelViewDialog selectWheelViewDialog) {
        dialog = selectWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
