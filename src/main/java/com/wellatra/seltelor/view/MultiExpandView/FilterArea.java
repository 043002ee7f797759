/*
 * A plain BaseObject bean with id, name and type strings and no logic beyond getters and setters.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * One shipping area of the search filter.
 */
public class FilterArea extends BaseObject {
	private String areaId;
	private String name;
	private String type;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
