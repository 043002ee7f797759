package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.entities.ProvinceCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The province, city and area lookups by the parent's own key (a province's key lists its cities,
 * a city's key its areas) rather than by the parent's path.
 */
public class CityDataUtil extends AllCityDataUtil {

	public static List<ProvinceCity> getCityList(String provinceKey) {
		return AllCityDataUtil.getCityList("0," + provinceKey);
	}

	public static List<ProvinceCity> getAreaList(String cityKey) {
		// Finds the province holding cityKey, because the area path needs it. The first match
		// wins, and an unknown key gives an empty list.
		for (ProvinceCity province : getProviceList()) {
			// Calls this class's getCityList, which adds the "0," prefix.
			for (ProvinceCity city : getCityList(province.getKey())) {
				if (city.getKey().equals(cityKey)) {
					return AllCityDataUtil.getAreaList("0," + province.getKey() + "," + cityKey);
				}
			}
		}
		return new ArrayList<ProvinceCity>();
	}
}
