/*
 * Confirms the province-city dialog. If a listener is set, it receives the province and city names
 * with their keys. The dialog is then dismissed and its selectWheelViewDialog reference cleared in
 * either case.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityOnlyWheelViewOkClickListener implements View.OnClickListener {
    final SelectProvinceCityOnlyWheelViewDialog dialog;
    SelectProvinceCityOnlyWheelViewOkClickListener(SelectProvinceCityOnlyWheelViewDialog selectProvinceCityOnlyWheelViewDialog) {
        dialog = selectProvinceCityOnlyWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.onSelectWheelListener != null) {
            dialog.onSelectWheelListener.ok(dialog.getProvince(), dialog.getProvinceKey(),
                    dialog.getCity(), dialog.getCityKey());
        }
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
