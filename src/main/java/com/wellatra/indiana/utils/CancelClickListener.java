package com.wellatra.indiana.utils;

import android.view.View;

/**
 * Closes the area picker without reporting a choice.
 */
class CancelClickListener implements View.OnClickListener {
    final SelectProvinceCityWheelViewDialog dialog;

    CancelClickListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
