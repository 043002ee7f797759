/*
 * Receives the confirmed province, city and zone from the selection dialog, shows the three names
 * in the activity's address text and stores the three keys on the activity.
 */
package com.wellatra.seltelor.icenter.address;

import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;

class ProvinceCitySelectListener implements SelectProvinceCityWheelViewDialog.OnSelectWheelListener {
  final CreateAddressActivity activity;

  ProvinceCitySelectListener(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void ok(String currentProvinceName, String currentProvinceKey, String currentCityName, String currentCityKey, String currentZoneName, String currentZoneKey) {
    activity.updateProvinceCityInfo(currentProvinceName, currentCityName, currentZoneName);
    activity.currentProvinceKey = currentProvinceKey;
    activity.currentCityKey = currentCityKey;
    activity.currentZoneKey = currentZoneKey;
  }
}
