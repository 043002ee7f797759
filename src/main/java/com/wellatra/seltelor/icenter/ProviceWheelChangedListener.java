/*
 * Keeps the city wheel of BindBankCardActivity matched to the province selected on the province
 * wheel.
 */
package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.utils.CityDataUtil;
import com.wellatra.seltelor.view.wheelview.WheelView;

/**
 * A new province loads its cities into the city wheel.
 */
class ProviceWheelChangedListener implements WheelView.OnWheelChangedListener {

    final BindBankCardActivity activity;

    ProviceWheelChangedListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Requires the province wheel's adapter to be a ProviceCityWhellAdapter; when
        // getItemObject returns null the city wheel is left unchanged.
        ProvinceCity province = ((ProviceCityWhellAdapter) activity.provinceWheelView.getAdapter()).getItemObject(newValue);
        if (province != null) {
            // A fresh adapter is built from the province key's city list and the wheel resets to
            // its first entry, so an index from the old province is not kept.
            activity.cityWheelView.setAdapter(new ProviceCityWhellAdapter(CityDataUtil.getCityList(province.getKey())));
            activity.cityWheelView.setCurrentItem(0);
        }
    }
}
