/*
 * Search request whose optional filters all start null, which keeps an unset filter distinct from
 * any set value such as 0.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopSearch extends BaseRequest{
	private Integer order_desc = null;
	private Integer master_shop_id = null;
	private String order_field = null;
	private Integer isPartner = null;
	private String nickname = null;
	private Integer isAuth = null;
	/**
	 * Each int getter unboxes its Integer field, so calling one before the matching setter throws
	 * NullPointerException. For example, getIsAuth() on a fresh object fails while getNickname()
	 * returns null.
	 */
	public int getOrder_desc() {
		return order_desc;
	}
	public void setOrder_desc(int orderDesc) {
		order_desc = orderDesc;
	}
	public int getMaster_shop_id() {
		return master_shop_id;
	}
	public void setMaster_shop_id(int masterShopId) {
		master_shop_id = masterShopId;
	}
	public String getOrder_field() {
		return order_field;
	}
	public void setOrder_field(String order_field) {
		this.order_field = order_field;
	}
	public int getIsPartner() {
		return isPartner;
	}
	public void setIsPartner(int isPartner) {
		this.isPartner = isPartner;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getIsAuth() {
		return isAuth;
	}
	/**
	 * setIsAuth alone takes an Integer, so it can store null, after which getIsAuth throws again.
	 */
	public void setIsAuth(Integer isAuth) {
		this.isAuth = isAuth;
	}

	private String shop_key = null;

	public String getShop_key() {
		return shop_key;
	}

	public void setShop_key(String shop_key) {
		this.shop_key = shop_key;
	}
}
