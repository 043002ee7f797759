/*
 * Adds a wid and an oldCode to BaseAccount; oldCode is stored apart from the inherited code.
 */
package com.wellatra.indiana.entities.Model.account;

public class EditMobile extends BaseAccount {
	
	private String wid = null;
	
	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
	
	private String oldCode = null;

	public void setOldCode(String oldCode) {
		this.oldCode = oldCode;
	}

}
