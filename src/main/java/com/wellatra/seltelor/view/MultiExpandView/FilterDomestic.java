/*
 * A BaseObject bean that holds either a single located city or a list of areas, told apart by its
 * type string.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

/**
 * A group of domestic shipping areas, or the located city.
 */
public class FilterDomestic extends BaseObject {
	private String name;
	private String type;
	private FilterArea city;
	private List<FilterArea> area;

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

	/**
	 * Case-sensitive exact match; a null type or "City" gives false.
	 */
	public boolean isCity() {
		return "city".equals(type);
	}

	public FilterArea getCity() {
		return city;
	}

	public void setCity(FilterArea city) {
		this.city = city;
	}

	public List<FilterArea> getArea() {
		return area;
	}

	public void setArea(List<FilterArea> area) {
		this.area = area;
	}
}
