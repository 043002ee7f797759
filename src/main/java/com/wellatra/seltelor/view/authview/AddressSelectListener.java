/*
 * Connects the province/city/area wheel dialog to an address field. When the user confirms, only
 * the three display values are passed on to updateProvinceCityInfo, and the three keys are
 * dropped.
 */
package com.wellatra.seltelor.view.authview;

import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;

class AddressSelectListener implements SelectProvinceCityWheelViewDialog.OnSelectWheelListener {
    final AuthAddressItem addressItem;

    AddressSelectListener(AuthAddressItem addressItem) {
        this.addressItem = addressItem;
    }

    @Override
    public void ok(String provinceKey, String provinceValue, String cityKey, String cityValue, String areaKey, String areaValue) {
        addressItem.updateProvinceCityInfo(provinceValue, cityValue, areaValue);
    }
}
