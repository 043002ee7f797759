/*
 * Holds three String ids (user_id, yunjie_id and open_id) with plain accessors, extending
 * BaseRequest. No field is required or checked, so unset ones remain null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetShopUserObject extends BaseRequest {
	private String user_id ;
	private String yunjie_id;
	private String open_id;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getYunjie_id() {
		return yunjie_id;
	}
	public void setYunjie_id(String yunjie_id) {
		this.yunjie_id = yunjie_id;
	}
	public String getOpen_id() {
		return open_id;
	}
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
}
