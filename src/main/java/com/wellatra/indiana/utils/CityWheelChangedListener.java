/*
 * Listener for the area picker's city wheel. It reads and writes the dialog's fields directly, so
 * currentProvinceKey must already hold the chosen province when a city change arrives.
 */
package com.wellatra.indiana.utils;

import com.wellatra.indiana.adapter.ProviceCityWhellAdapter;
import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;

/**
 * 市更改：地区滚轮换成该市的地区，并选中预设的地区
 */
class CityWheelChangedListener implements IndianaWheelView.OnWheelChangedListener {
    final SelectProvinceCityWheelViewDialog dialog;

    CityWheelChangedListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(IndianaWheelView wheelView, int oldValue, int newValue) {
        ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) dialog.cityWheelView.getAdapter();
        // An index out of range or a null item is ignored, and the zone wheel keeps its previous
        // contents.
        if (newValue >= 0 && newValue < adapter.getItemsCount()) {
            ProvinceCity pc = adapter.getItemObject(newValue);
            if (pc != null) {
                dialog.currentCityKey = pc.getKey();
                // Zones sit under the path of province and city, e.g. "0,11,1101".
                dialog.zoneWheelView.setAdapter(new ProviceCityWhellAdapter(
                        AllCityDataUtil.getCityList("0," + dialog.currentProvinceKey + "," + dialog.currentCityKey)));
                // setCurrentByNameStr returns -1 when the preset zone is not found; the zone is
                // then kept for a later change.
                if (dialog.setCurrentByNameStr(dialog.zoneWheelView, dialog.zone) != -1) {
                    // The preset zone is used once.
                    dialog.zone = null;
                }
            }
        }
    }
}
