/*
 * Click handler that closes the SelectDeepWheelViewDialog through dismissDialog and leaves its
 * selection listener uncalled.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectDeepWheelViewDismissClickListener implements View.OnClickListener {
    final SelectDeepWheelViewDialog dialog;
    SelectDeepWheelViewDismissClickListener(SelectDeepWheelViewDialog selectDeepWheelViewDialog) {
        dialog = selectDeepWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
