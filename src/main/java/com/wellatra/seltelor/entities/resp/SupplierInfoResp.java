/*
 * Carries a supplier shop's basic profile (name, avatar, business scope, type code and text,
 * service phone) plus a GlobalPageSegue for a button's navigation target. Every field starts as
 * null or 0 and is only set and read through plain accessors; nothing here checks or derives
 * values.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * 供应商基本信息
 */
public class SupplierInfoResp extends BaseObject {
	private String name = null;
	// 门店头像
	private String head_img = null;
	// 门店经营范围
	private String business_scope = null;
	// 门店业务标识,保留字段
	private int shop_type = 0;
	// 门店业务类型(惠+,O2O等)
	private String shop_type_text = null;
	// 门店服务电话
	private String shop_service_phone = null;
	//按钮跳转
	private GlobalPageSegue segue=null;


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getBusiness_scope() {
		return business_scope;
	}

	public void setBusiness_scope(String business_scope) {
		this.business_scope = business_scope;
	}

	public int getShop_type() {
		return shop_type;
	}

	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	public String getShop_type_text() {
		return shop_type_text;
	}

	public void setShop_type_text(String shop_type_text) {
		this.shop_type_text = shop_type_text;
	}

	public String getShop_service_phone() {
		return shop_service_phone;
	}

	public void setShop_service_phone(String shop_service_phone) {
		this.shop_service_phone = shop_service_phone;
	}

	/**
	 * Returns the button's navigation target, or null when none was set.
	 */
	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}
}
