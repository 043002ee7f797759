/*
 * Serializable request holding a single query_type value, used to ask for bank card types.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.io.Serializable;

public class BankCardType extends BaseRequest implements Serializable {
	private String query_type;

	public String getQuery_type() {
		return query_type;
	}

	public void setQuery_type(String query_type) {
		this.query_type = query_type;
	}

}
