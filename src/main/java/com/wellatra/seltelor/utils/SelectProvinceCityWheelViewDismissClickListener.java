/*
 * Closes the province-city-zone dialog without calling its selection listener. It then sets the
 * dialog's selectWheelViewDialog field to null so the reference does not outlive the close.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityWheelViewDismissClickListener implements View.OnClickListener{
    final SelectProvinceCityWheelViewDialog dialog;
    SelectProvinceCityWheelViewDismissClickListener(SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog) {
        dialog = selectProvinceCityWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
