/*
 * Receives the chosen province, city and zone from the wheel dialog. The names go to
 * updateProvinceCityInfo, and the keys are kept in currentProvinceKey, currentCityKey and
 * currentZoneKey.
 */
package com.wellatra.indiana.icenter.address;

import com.wellatra.indiana.utils.SelectProvinceCityWheelViewDialog;

/**
 * 选定省市区后写回页面
 */
class SelectWheelListener implements SelectProvinceCityWheelViewDialog.OnSelectWheelListener {
	final IndianaCreateAddressActivity activity;

	SelectWheelListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void ok(String provinceName, String provinceKey, String cityName, String cityKey, String zoneName, String zoneKey) {
		activity.updateProvinceCityInfo(provinceName, cityName, zoneName);
		activity.currentProvinceKey = provinceKey;
		activity.currentCityKey = cityKey;
		activity.currentZoneKey = zoneKey;
	}
}
