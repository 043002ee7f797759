/*
 * Extends BaseEntities with a single phone_size string that stays null until setPhone_size is
 * called.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.entities.BaseEntities;

public class GetStartAd extends BaseEntities {
	private String phone_size = null;

	public String getPhone_size() {
		return phone_size;
	}

	public void setPhone_size(String phone_size) {
		this.phone_size = phone_size;
	}
}
