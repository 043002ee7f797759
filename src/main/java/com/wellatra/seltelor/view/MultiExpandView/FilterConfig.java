/*
 * Holds the filter settings: a list of services and the shipment-area settings, both null until
 * their setters are called.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class FilterConfig extends BaseObject {
	// 服务
	private List<FilterService> service;
	// 发货区域
	private FilterShipmentArea shipmentArea;

	public List<FilterService> getService() {
		return service;
	}

	public void setService(List<FilterService> service) {
		this.service = service;
	}

	public FilterShipmentArea getShipmentArea() {
		return shipmentArea;
	}

	public void setShipmentArea(FilterShipmentArea shipmentArea) {
		this.shipmentArea = shipmentArea;
	}

}
