/*
 * Keeps the picker's city wheel in step with its province wheel. On each province change it stores
 * the province key on the dialog, rebuilds the city wheel from AllCityDataUtil and tries to select
 * the dialog's preset city name. It reads and writes the dialog's fields directly, so the dialog's
 * wheels must be set before any change fires.
 */
package com.wellatra.indiana.utils;

import com.wellatra.indiana.adapter.ProviceCityWhellAdapter;
import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;

/**
 * 省份更改：城市滚轮换成该省的城市，并选中预设的城市
 */
class ProvinceWheelChangedListener implements IndianaWheelView.OnWheelChangedListener {
    final SelectProvinceCityWheelViewDialog dialog;

    ProvinceWheelChangedListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(IndianaWheelView wheelView, int oldValue, int newValue) {
        // The cast assumes the province wheel was given a ProviceCityWhellAdapter.
        ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) dialog.provinceWheelView.getAdapter();
        // Indexes outside 0..count-1 are ignored and leave the city wheel as it was.
        if (newValue >= 0 && newValue < adapter.getItemsCount()) {
            ProvinceCity pc = adapter.getItemObject(newValue);
            if (pc != null) {
                // The key is kept on the dialog so the province key can be reported when the pick
                // is confirmed.
                dialog.currentProvinceKey = pc.getKey();
                // Cities sit under the path of their province, e.g. "0,11".
                dialog.cityWheelView.setAdapter(new ProviceCityWhellAdapter(
                        AllCityDataUtil.getCityList("0," + dialog.currentProvinceKey)));
                if (dialog.setCurrentByNameStr(dialog.cityWheelView, dialog.city) == -1) {
                    // The city wheel is on item 0 then; this loads that city's zones.
                    dialog.cityWheelView.notifyChangingListeners(0);
                } else {
                    // The preset city is used once.
                    dialog.city = null;
                }
            }
        }
    }
}
