/*
 * Takes the confirmed choice from the province/city wheel dialog on the edit-address screen. It
 * shows the three names through updateProvinceCityInfo and stores the three matching keys on the
 * activity.
 */
package com.wellatra.seltelor.icenter.address;

import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;

class ProvinceCitySelectListener2 implements SelectProvinceCityWheelViewDialog.OnSelectWheelListener {
    final EditAddressActivity activity;

    ProvinceCitySelectListener2(EditAddressActivity editAddressActivity) {
        activity = editAddressActivity;
    }

    @Override
    public void ok(String province, String provinceKey, String city, String cityKey, String zone, String zoneKey) {
        activity.updateProvinceCityInfo(province, city, zone);
        activity.currentProvinceKey = provinceKey;
        activity.currentCityKey = cityKey;
        activity.currentZoneKey = zoneKey;
    }
}
