/*
 * Holds a shop's authentication detail: an int flag authShow plus seven String fields for company
 * data and a service phone. Each has a plain getter and setter with no validation.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

public class AidShopAuthDetailResp extends BaseEntities {

	
	/**
	 * The note gives meaning only to 1 and 0, but the setter accepts any int, so other values pass
	 * through unchanged.
	 */
	private int authShow = 0;// 1:显示认证状态;0:不显示认证状态
	/**
	 * Each String field starts null and stays null until its setter runs, so display code must
	 * handle a missing value.
	 */
	private String company_name = null;	
	private String qrganization_code = null;
	private String company_rang = null;	
	private String company_type = null;
	/**
	 * company_time is kept as raw text, and no date parsing or format check happens here.
	 */
	private String company_time = null;
	private String company_address = null;
	private String shop_service_tel = null;
	
	
	
	public int getAuthShow() {
		return authShow;
	}
	public void setAuthShow(int authShow) {
		this.authShow = authShow;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getQrganization_code() {
		return qrganization_code;
	}
	public void setQrganization_code(String qrganization_code) {
		this.qrganization_code = qrganization_code;
	}
	public String getCompany_rang() {
		return company_rang;
	}
	public void setCompany_rang(String company_rang) {
		this.company_rang = company_rang;
	}
	public String getCompany_type() {
		return company_type;
	}
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}
	public String getCompany_time() {
		return company_time;
	}
	public void setCompany_time(String company_time) {
		this.company_time = company_time;
	}
	public String getCompany_address() {
		return company_address;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public String getShop_service_tel() {
		return shop_service_tel;
	}
	public void setShop_service_tel(String shop_service_tel) {
		this.shop_service_tel = shop_service_tel;
	}



	

	
}
