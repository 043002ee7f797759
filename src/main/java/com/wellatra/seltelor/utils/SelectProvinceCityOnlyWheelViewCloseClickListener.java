/*
 * Closes the province-city dialog without reporting a choice. Its selectWheelViewDialog field is
 * then cleared, so that reference is null after the close.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityOnlyWheelViewCloseClickListener implements View.OnClickListener {
    final SelectProvinceCityOnlyWheelViewDialog dialog;
    SelectProvinceCityOnlyWheelViewCloseClickListener(SelectProvinceCityOnlyWheelViewDialog selectProvinceCityOnlyWheelViewDialog) {
        dialog = selectProvinceCityOnlyWheelViewDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
