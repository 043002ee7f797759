/*
 * Customer-service settings of a shop: phone number, default reply text and a VdId, with plain
 * accessors only.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopCustomerServices extends BaseRequest{

	private String Phone;
	private String DefaultReply;
	private String VdId;
	
	
	public String getVdId() {
		return VdId;
	}

	public void setVdId(String vdId) {
		VdId = vdId;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getDefaultReply() {
		return DefaultReply;
	}

	public void setDefaultReply(String defaultReply) {
		DefaultReply = defaultReply;
	}
	
	
	
	
}
