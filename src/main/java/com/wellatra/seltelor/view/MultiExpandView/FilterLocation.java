/*
 * Holds a location-based area choice, pairing a domestic area with an overseas area; both stay
 * null until set.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class FilterLocation extends BaseObject {
	// 国内
	private FilterDomestic domestic;
	// 海外
	private FilterArea overseas;

	public FilterDomestic getDomestic() {
		return domestic;
	}

	public void setDomestic(FilterDomestic domestic) {
		this.domestic = domestic;
	}

	public FilterArea getOverseas() {
		return overseas;
	}

	public void setOverseas(FilterArea overseas) {
		this.overseas = overseas;
	}

}
