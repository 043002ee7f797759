/*
 * Exposes a list of WheelMenuInfo entries to a wheel view, giving each entry's name as its display
 * text and the entry itself through getItemObject. A null list counts as zero items, and any index
 * outside the list returns null from both getters.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * Adapter for wheel menu items
 */
public class WheelMenuAdapter implements WheelAdapter {

	/**
	 * Held by reference, so later changes to the caller's list show up in the wheel.
	 */
	private List<WheelMenuInfo> wheelMenuInfoList;

	public WheelMenuAdapter(List<WheelMenuInfo> wheelMenuInfoList) {
		this.wheelMenuInfoList = wheelMenuInfoList;
	}

	@Override
	public int getItemsCount() {
		return wheelMenuInfoList != null ? wheelMenuInfoList.size() : 0;
	}

	@Override
	public String getItem(int index) {
		if (wheelMenuInfoList != null && index >= 0
				&& index < wheelMenuInfoList.size()) {
			return wheelMenuInfoList.get(index).getName();
		}
		return null;
	}
	
	public WheelMenuInfo getItemObject(int index) {
		if (wheelMenuInfoList != null && index >= 0
				&& index < wheelMenuInfoList.size()) {
			return wheelMenuInfoList.get(index);
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		// Returns a fixed 5, whatever the item names are.
		return 5;
	}
	
	public List<WheelMenuInfo> getWheelMenuInfoList() {
		return wheelMenuInfoList;
	}
}
