/*
 * Closes the province-city-zone dialog without reporting a choice. Its selectWheelViewDialog field
 * is cleared afterwards, so it is null after the close.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityWheelViewCloseClickListener implements View.OnClickListener {
    final SelectProvinceCityWheelViewDialog dialog;
    SelectProvinceCityWheelViewCloseClickListener(SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog) {
        dialog = selectProvinceCityWheelViewDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
