/*
 * Request parameters for setting a default address, by address id, for the user identified by wid.
 */
package com.wellatra.indiana.entities;

/**
 * 设置默认地址
 * 
 */
public class AddressInfoParam extends BaseEntities{

	private String address_id;
	private String wid;
	/**
	 * Defaults to 1, so the default ID card photo is requested unless a caller sets 0.
	 */
	private String is_card_photo = "1";// 是否取默认身份证照片，0不取，1取

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getIs_card_photo() {
		return is_card_photo;
	}

	public void setIs_card_photo(String is_card_photo) {
		this.is_card_photo = is_card_photo;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

}
