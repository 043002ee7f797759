package com.wellatra.indiana.utils;

import android.view.View;

/**
 * Reports province, city and zone with their keys if a listener is set, then closes the picker.
 */
class OkClickListener implements View.OnClickListener {
    final SelectProvinceCityWheelViewDialog dialog;

    OkClickListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.onSelectWheelListener != null) {
            dialog.onSelectWheelListener.ok(dialog.getProvince(), dialog.getProvinceKey(),
                    dialog.getCity(), dialog.getCityKey(),
                    dialog.getZone(), dialog.getZoneKey());
        }
        // Runs even when no listener is set, so OK always closes the picker.
        dialog.dismissDialog();
    }
}
