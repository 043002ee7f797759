/*
 * Closes the province-city dialog without calling its selection listener. Afterwards it sets the
 * dialog's selectWheelViewDialog field to null, so the reference does not survive the close.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityOnlyWheelViewDismissClickListener implements View.OnClickListener{
    final SelectProvinceCityOnlyWheelViewDialog dialog;
    SelectProvinceCityOnlyWheelViewDismissClickListener(SelectProvinceCityOnlyWheelViewDialog selectProvinceCityOnlyWheelViewDialog) {
        dialog = selectProvinceCityOnlyWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
