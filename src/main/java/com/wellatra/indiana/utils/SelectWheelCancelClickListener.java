package com.wellatra.indiana.utils;

import android.view.View;

/**
 * Closes the wheel dialog without reporting a selection.
 */
class SelectWheelCancelClickListener implements View.OnClickListener {
    final SelectWheelViewDialog dialog;

    SelectWheelCancelClickListener(SelectWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
