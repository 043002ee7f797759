/*
 * Runs each time a wheel stops scrolling on the address-with-ID screen. It reads the current item
 * of the province, city and zone wheels, stores their keys on the activity, and passes their names
 * to updateProvinceCityInfo.
 */
package com.wellatra.seltelor.icenter.address;

import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.view.wheelview.WheelView;

class AddressWheelScrollListener implements WheelView.OnWheelScrollListener {
    final EditAddressWithIdActivity activity;

    AddressWheelScrollListener(EditAddressWithIdActivity editAddressWithIdActivity) {
        activity = editAddressWithIdActivity;
    }

    /**
     * All three wheels are read whichever one stopped. The province and city adapters are cast
     * without a null check, so both wheels need an adapter before scrolling starts.
     */
    public void onScrollingFinished(WheelView wheelView) {
        int provinceIndex = activity.provinceWheelView.getCurrentItem();
        ProvinceCity provinceItem = ((ProviceCityWhellAdapter) activity.provinceWheelView.getAdapter()).getItemObject(provinceIndex);
        activity.currentProvinceKey = provinceItem.getKey();
        int cityIndex = activity.cityWheelView.getCurrentItem();
        ProvinceCity cityItem = ((ProviceCityWhellAdapter) activity.cityWheelView.getAdapter()).getItemObject(cityIndex);
        activity.currentCityKey = cityItem.getKey();
        // This stays empty when the zone wheel has no adapter or no items, so the activity is
        // given an empty zone name.
        String zoneName = "";
        int zoneIndex = activity.zoneWheelView.getCurrentItem();
        if (activity.zoneWheelView.getAdapter() != null && activity.zoneWheelView.getAdapter().getItemsCount() > 0) {
            ProvinceCity zoneItem = ((ProviceCityWhellAdapter) activity.zoneWheelView.getAdapter()).getItemObject(zoneIndex);
            zoneName = zoneItem.getName();
            activity.currentZoneKey = zoneItem.getKey();
        } else {
            // Clears the key so that a zone chosen earlier is not kept once the selection has no
            // zones.
            activity.currentZoneKey = "";
        }
        activity.updateProvinceCityInfo(provinceItem.getName(), cityItem.getName(), zoneName);
    }

    public void onScrollingStarted(WheelView wheelView) {
    }
}
