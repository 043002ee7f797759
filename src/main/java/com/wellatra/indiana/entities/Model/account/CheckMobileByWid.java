/*
 * Adds a wid that starts as null and can be read and set to the BaseAccount fields.
 */
package com.wellatra.indiana.entities.Model.account;

public class CheckMobileByWid extends BaseAccount {
	
	private String wid = null;
	
	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
}
