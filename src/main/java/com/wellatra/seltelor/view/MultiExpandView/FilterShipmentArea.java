/*
 * Holds the shipment-area filter settings: a default area, a list of domestic areas and a location
 * entry, which itself splits into domestic and overseas parts. Every field is null until set.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class FilterShipmentArea extends BaseObject {

	// 默认地区
	private FilterArea defaultArea;
	// 国内地区
	private List<FilterDomestic> domestic;
	// 根据地址定位
	private FilterLocation location;

	public FilterArea getDefaultArea() {
		return defaultArea;
	}

	public void setDefaultArea(FilterArea defaultArea) {
		this.defaultArea = defaultArea;
	}

	public List<FilterDomestic> getDomestic() {
		return domestic;
	}

	public void setDomestic(List<FilterDomestic> domestic) {
		this.domestic = domestic;
	}

	public FilterLocation getLocation() {
		return location;
	}

	public void setLocation(FilterLocation location) {
		this.location = location;
	}

}
