/*
 * Extends BaseAccount with a wid, an old code and an old phone region for a mobile-edit request.
 */
package com.wellatra.seltelor.entities.Model.account;

public class EditMobile extends BaseAccount {
	
	private String wid = null;
	
	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
	
	private String oldCode = null;

	public String getOldCode() {
		return oldCode;
	}

	public void setOldCode(String oldCode) {
		this.oldCode = oldCode;
	}

	/**
	 * Unlike the two fields above, this one has no explicit initializer, but as an object field it
	 * still starts null.
	 */
	private String old_phone_region;
	public String getOld_phone_region() {
		return old_phone_region;
	}

	public void setOld_phone_region(String old_phone_region) {
		this.old_phone_region = old_phone_region;
	}

}
