/*
 * Carries a single user id string, which is null until set.
 */
package com.wellatra.seltelor.entities;

public class GetStartSentencesObject {
	private String imucUid;

	public String getImucUid() {
		return imucUid;
	}

	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}
}
