/*
 * Carries a shop's authentication details as plain values: an integer display flag plus company
 * fields kept as strings. Each value is read and written through its own getter and setter, with
 * no validation or conversion.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class AidShopAuthDetailResp extends BaseRequest{
	/**
	 * Starts at 0, so an instance whose setAuthShow is never called reads as 0; nothing here
	 * limits the range of values.
	 */
	private int authShow = 0;
	/**
	 * Every company field starts null and stays null unless set, so callers reading them should
	 * expect null.
	 */
	private String company_name = null;//公司名称
	private String qrganization_code = null;//组织机构代码
	private String company_rang = null;//营业执照
	private String company_type = null;//公司类型
	/**
	 * Kept as a string, so no date parsing or checking happens here; the text comes back exactly
	 * as it was set.
	 */
	private String company_time = null;//有效期至
	private String company_address = null;//公司地址
	private String shop_service_tel = null;	//客服电话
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
