/*
 * Serializable value holding the shop id and phone number of a registered contact; wrapContact
 * copies both from one registration-check response entry, and nothing else sets them.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp;

import java.io.Serializable;

/**
 * 已注册的通讯录/微博好友
 */
public class IMContact implements Serializable {

	private String shopId;
	private String phoneNumber;

	public static IMContact wrapContact(CheckMobileIsRegisterResp.RegisterShop registerShop) {
		IMContact contact = new IMContact();
		contact.shopId = registerShop.getShop_id();
		contact.phoneNumber = registerShop.getPhone();
		return contact;
	}

	public String getShopId() {
		return shopId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
