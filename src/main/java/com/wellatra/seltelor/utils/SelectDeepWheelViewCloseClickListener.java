/*
 * Click handler that closes the SelectDeepWheelViewDialog without reporting any wheel choice to
 * its listener.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectDeepWheelViewCloseClickListener implements View.OnClickListener {
    final SelectDeepWheelViewDialog dialog;
    SelectDeepWheelViewCloseClickListener(SelectDeepWheelViewDialog selectDeepWheelViewDialog) {
        dialog = selectDeepWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
