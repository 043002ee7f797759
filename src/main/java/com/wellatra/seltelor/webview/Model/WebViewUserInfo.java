/*
 * Holds five strings describing the signed-in user. All are null until set, and no value is
 * checked here.
 */
package com.wellatra.seltelor.webview.Model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * The signed-in user as the page receives it through "setUserInfo".
 */
public class WebViewUserInfo extends BaseObject {

	private String uuid = null;
	private String wid = null;
	private String mobile = null;
	private String token = null;
	/**
	 * The getter and setter keep the underscored name as getShop_id and setShop_id.
	 */
	private String shop_id = null;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
}
