/*
 * When a wheel it listens to stops scrolling, reads the current items of the province, city and
 * zone wheels. It stores each item's key on AppendBankCardActivity and passes the three names to
 * updateProvinceCityInfo. The province and city wheels must have a ProviceCityWhellAdapter holding
 * an item at the current index. The zone wheel may have a null or empty adapter, in which case its
 * name and key become empty strings.
 */
package com.wellatra.seltelor.icenter.bank;

import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.view.wheelview.WheelView;

class ProvinceCityScrollListener implements WheelView.OnWheelScrollListener {

	final AppendBankCardActivity activity;
	
	ProvinceCityScrollListener(AppendBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String provinceName = "";
		int province ;
		province = activity.provinceWheelView.getCurrentItem();
		ProvinceCity provinceCity = ((ProviceCityWhellAdapter)activity.provinceWheelView.getAdapter()).
				getItemObject(province);
		provinceName = provinceCity.getName();
		// The keys are written before updateProvinceCityInfo runs, so the activity's key fields
		// already match the names it receives.
		activity.currentProvinceKey = provinceCity.getKey();
		
		String cityName = "";
		int city;
		city = activity.cityWheelView.getCurrentItem();
		provinceCity = ((ProviceCityWhellAdapter)activity.cityWheelView.getAdapter()).getItemObject(city);
		cityName = provinceCity.getName();
		activity.currentCityKey = provinceCity.getKey();
		
		String zoneName = "";
		int zone;
		zone = activity.zoneWheelView.getCurrentItem();
		if(activity.zoneWheelView.getAdapter() != null && activity.zoneWheelView.getAdapter().getItemsCount()>0){
			provinceCity = ((ProviceCityWhellAdapter) activity.zoneWheelView.getAdapter()).getItemObject(zone);
			zoneName= provinceCity.getName();
			activity.currentZoneKey = provinceCity.getKey();
		}else{
			zoneName = "";
			activity.currentZoneKey = "";
		}
		activity.updateProvinceCityInfo(provinceName, cityName, zoneName); 
	}

}
