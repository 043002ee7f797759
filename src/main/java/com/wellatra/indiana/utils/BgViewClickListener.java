package com.wellatra.indiana.utils;

import android.view.View;

/**
 * A tap on the dimmed background closes the area picker.
 */
class BgViewClickListener implements View.OnClickListener {
    final SelectProvinceCityWheelViewDialog dialog;

    BgViewClickListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the picker without reporting a choice; CancelClickListener reuses this.
     */
    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
