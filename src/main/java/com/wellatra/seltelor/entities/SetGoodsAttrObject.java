/*
 * Request body that applies an attribute name and a close-attribute value to a list of goods ids.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class SetGoodsAttrObject extends BaseRequest {
	private String attribute_name;
	private String close_attribute;
	/**
	 * Ids are sent as a list, so one request covers several goods; the list stays null until set.
	 */
	private List<String> goods_id;

	public String getAttribute_name() {
		return attribute_name;
	}

	public void setAttribute_name(String attribute_name) {
		this.attribute_name = attribute_name;
	}

	public String getClose_attribute() {
		return close_attribute;
	}

	public void setClose_attribute(String close_attribute) {
		this.close_attribute = close_attribute;
	}

	public List<String> getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(List<String> goods_id) {
		this.goods_id = goods_id;
	}

}
