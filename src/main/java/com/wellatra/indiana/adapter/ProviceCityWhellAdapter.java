/*
 * Feeds a wheel picker with province or city names from a list, treating a null list as empty.
 */
package com.wellatra.indiana.adapter;

import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.view.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ProviceCityWhellAdapter implements WheelAdapter {

	private List<ProvinceCity> provinceCitieList;

	public ProviceCityWhellAdapter(List<ProvinceCity> provinceCitieList) {
		this.provinceCitieList = provinceCitieList;
	}

	@Override
	public int getItemsCount() {
		return provinceCitieList == null ? 0 : provinceCitieList.size();
	}

	@Override
	public String getItem(int index) {
		ProvinceCity provinceCity = getItemObject(index);
		return provinceCity != null ? provinceCity.getName() : "";
	}

	@Override
	public int getMaximumLength() {
		// A constant 5, whatever the lengths of the names.
		return 5;
	}

	/**
	 * Out-of-range indexes or a null list yield null, which getItem turns into an empty name.
	 */
	public ProvinceCity getItemObject(int index) {
		if (provinceCitieList != null && index >= 0
				&& index < provinceCitieList.size()) {
			return provinceCitieList.get(index);
		}

		return null;
	}

}
