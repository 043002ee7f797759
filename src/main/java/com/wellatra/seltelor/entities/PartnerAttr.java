/*
 * Serializable holder for an apply id and a client configuration string; both are stored and
 * returned as given, without parsing or checks.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

/**
 * 合作信息
 */
public class PartnerAttr implements Serializable {
	private String apply_id;
	private String client_config;

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getClient_config() {
		return client_config;
	}

	public void setClient_config(String client_config) {
		this.client_config = client_config;
	}
}
