/*
 * Holds three String values: apply_message, master_shop_id and client_config. Each starts null and
 * has plain accessors.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

public class ApplyPartner extends BaseEntities {

	private String apply_message = null;
	private String master_shop_id = null;
	/**
	 * client_config is stored as one opaque string, and nothing in this class parses or checks it.
	 */
	private String client_config = null;
	public String getApply_message() {
		return apply_message;
	}
	public void setApply_message(String apply_message) {
		this.apply_message = apply_message;
	}
	public String getMaster_shop_id() {
		return master_shop_id;
	}
	public void setMaster_shop_id(String master_shop_id) {
		this.master_shop_id = master_shop_id;
	}
	public String getClient_config() {
		return client_config;
	}
	public void setClient_config(String client_config) {
		this.client_config = client_config;
	}

	
	
}
