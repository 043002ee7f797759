/*
 * Whenever the province wheel changes, refills the city wheel with the cities of the newly chosen
 * province and resets it to the first city.
 */
package com.wellatra.indiana.icenter;

import com.wellatra.indiana.adapter.ProviceCityWhellAdapter;
import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.utils.AllCityDataUtil;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;

/**
 * 省份更改：城市滚轮换成该省的城市
 */
class ProvinceWheelChangedListener implements IndianaWheelView.OnWheelChangedListener {
    final BindBankCardActivity activity;

    ProvinceWheelChangedListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(IndianaWheelView wheelView, int oldValue, int newValue) {
        // The adapter is read from provinceWheelView rather than from the wheelView argument, and
        // newValue is the index of the new province. A missing adapter or item leaves the city
        // wheel as it was.
        ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) activity.provinceWheelView.getAdapter();
        if (adapter != null) {
            ProvinceCity provinceCity = adapter.getItemObject(newValue);
            if (provinceCity != null) {
                // The lookup key is the province key prefixed by "0,", so key 11 gives "0,11".
                activity.cityWheelView.setAdapter(new ProviceCityWhellAdapter(AllCityDataUtil.getCityList("0," + provinceCity.getKey())));
                activity.cityWheelView.setCurrentItem(0);
            }
        }
    }
}
