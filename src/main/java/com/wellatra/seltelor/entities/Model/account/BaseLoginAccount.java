/*
 * Adds three third-party login fields (type, identifier and unionid) on top of BaseAccount. Each
 * is a plain string that stays null until its setter runs.
 */
package com.wellatra.seltelor.entities.Model.account;

public class BaseLoginAccount extends BaseAccount {

	// 第三方类型
	private String third_type = null;

	/**
	 * Returns null when no third-party type has been supplied, since nothing here fills it in.
	 */
	public String getThird_type() {
		return third_type;
	}

	public void setThird_type(String third_type) {
		this.third_type = third_type;
	}
	// 第三方标识
	private String third_uuid = null;
	
	public String getThird_uuid() {
		return third_uuid;
	}

	public void setThird_uuid(String third_uuid) {
		this.third_uuid = third_uuid;
	}

	// 第三方 unionid
	private String third_unionid = null;

	public String getThird_unionid() {
		return third_unionid;
	}

	public void setThird_unionid(String third_unionid) {
		this.third_unionid = third_unionid;
	}
}
