package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;

/**
 * 供应商申请 合作伙伴响应
 */
public class ApplyPartner extends BaseEntities {
	/**
	 * All three values are plain strings that default to null. client_config is stored exactly as
	 * received, and nothing here parses it.
	 */
	private String  apply_message = null;
	private String  master_shop_id = null;
	private String  client_config = null;
	/**
	 * @return the apply_message
	 */
	public String getApply_message() {
		return apply_message;
	}
	/**
	 * @param apply_message the apply_message to set
	 */
	public void setApply_message(String apply_message) {
		this.apply_message = apply_message;
	}
	/**
	 * @return the master_shop_id
	 */
	public String getMaster_shop_id() {
		return master_shop_id;
	}
	/**
	 * @param master_shop_id the master_shop_id to set
	 */
	public void setMaster_shop_id(String master_shop_id) {
		this.master_shop_id = master_shop_id;
	}
	/**
	 * @return the client_config
	 */
	public String getClient_config() {
		return client_config;
	}
	/**
	 * @param client_config the client_config to set
	 */
	public void setClient_config(String client_config) {
		this.client_config = client_config;
	}
	
	

	
}
