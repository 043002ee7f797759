/*
 * Feeds a wheel picker from a list of ContinentInfo and shows each entry's title as the item text.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.ContinentInfo;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ContinentInfoWhellAdapter implements WheelAdapter {
	
	private List<ContinentInfo> provinceCitieList;

	public ContinentInfoWhellAdapter(List<ContinentInfo> provinceCitieList) {
		this.provinceCitieList = provinceCitieList;
	}

	public List<ContinentInfo> getProvinceCitieList() {
		return provinceCitieList;
	}

	/**
	 * Replacing the list changes what the count and item methods return from then on.
	 */
	public void setProvinceCitieList(List<ContinentInfo> provinceCitieList) {
		this.provinceCitieList = provinceCitieList;
	}
	
	@Override
	public int getItemsCount() {
		return null == provinceCitieList ? 0 : provinceCitieList.size();
	}

	@Override
	public String getItem(int index) {
		ContinentInfo continentModel = getItemObject(index);
		return null != continentModel ? continentModel.getTitle() : "";
	}
	
	/**
	 * A null list, or an index outside 0 to size-1, gives null without an exception. getItem turns
	 * that null into an empty string, so the wheel can ask for items past either end.
	 */
	public ContinentInfo getItemObject(int index) {
		return null == provinceCitieList || index < 0 || index >= provinceCitieList.size() ? 
			null : provinceCitieList.get(index);
	}

	@Override
	public int getMaximumLength() {
		// A fixed 3, not computed from the titles.
		return 3;
	}

}
