/*
 * Holds an is_bind string alongside the BaseAccount data. It has no initializer, so it starts
 * null.
 */
package com.wellatra.seltelor.entities.Model.account;

public class CheckMobileResponse extends BaseAccount {
	private String is_bind;

	public void setIs_bind(String is_bind) {
		this.is_bind = is_bind;
	}

	public String getIs_bind() {
		return is_bind;
	}
	
}
