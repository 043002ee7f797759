/*
 * Confirms the province-city-zone dialog. If a listener is set, it receives the province, city and
 * zone names with their keys. The dialog is then dismissed and its selectWheelViewDialog reference
 * cleared in either case.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectProvinceCityWheelViewOkClickListener implements View.OnClickListener {
    final SelectProvinceCityWheelViewDialog dialog;
    SelectProvinceCityWheelViewOkClickListener(SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog) {
        dialog = selectProvinceCityWheelViewDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.onSelectWheelListener != null) {
            dialog.onSelectWheelListener.ok(dialog.getProvince(), dialog.getProvinceKey(),
                    dialog.getCity(), dialog.getCityKey(),
                    dialog.getZone(), dialog.getZoneKey());
        }
        dialog.dismissDialog();
        dialog.selectWheelViewDialog = null;
    }
}
