/*
 * Pairs a uuid with a uuid_type string on top of BaseAccount. Both fields start null and are read
 * and written independently of each other.
 */
package com.wellatra.seltelor.entities.Model.account;

public class CheckMobileStatus extends BaseAccount {
	private String uuid;
	private String uuid_type;
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getUuid_type() {
		return uuid_type;
	}
	public void setUuid_type(String uuid_type) {
		this.uuid_type = uuid_type;
	}
}
