/*
 * Collects filter and ordering options for listing goods by category, all held as Strings with a
 * getter and setter for each, on top of BaseRequest. No defaults or checks are applied, so an
 * option left unset stays null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetGoodsByCategoryId extends BaseRequest{

	/**
	 * is_recommend, is_top and source have package-private access and an explicit null start.
	 * Classes in this package can therefore read or assign them directly without the setters,
	 * while the other fields are private.
	 */
	String is_recommend=null;
	String is_top=null;
	private String order_field;
	private String order_type;
	/**
	 * categorys is a single String, so several categories would have to be packed into one value
	 * by the caller.
	 */
	private String categorys;
	String source=null;
	private String shelves;
	private String is_category;
	private String is_not_in_current_categorys;
	private String isIllegalShelves;
	private String isNeedIdentityCard;
	
	public String getIs_recommend() {
		return is_recommend;
	}
	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}
	public String getIs_top() {
		return is_top;
	}
	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}
	public String getOrder_field() {
		return order_field;
	}
	public void setOrder_field(String order_field) {
		this.order_field = order_field;
	}
	public String getOrder_type() {
		return order_type;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public String getCategorys() {
		return categorys;
	}
	public void setCategorys(String categorys) {
		this.categorys = categorys;
	}
	public String getIsNeedIdentityCard() {
		return isNeedIdentityCard;
	}
	public void setIsNeedIdentityCard(String isNeedIdentityCard) {
		this.isNeedIdentityCard = isNeedIdentityCard;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	public String getIs_category() {
		return is_category;
	}
	public void setIs_category(String is_category) {
		this.is_category = is_category;
	}
	public String getIs_not_in_current_categorys() {
		return is_not_in_current_categorys;
	}
	public void setIs_not_in_current_categorys(String is_not_in_current_categorys) {
		this.is_not_in_current_categorys = is_not_in_current_categorys;
	}
	public String getIsIllegalShelves() {
		return isIllegalShelves;
	}
	public void setIsIllegalShelves(String isIllegalShelves) {
		this.isIllegalShelves = isIllegalShelves;
	}
}
