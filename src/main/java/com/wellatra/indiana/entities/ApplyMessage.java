/*
 * Plain pair of an application message and its time, both strings, with no BaseEntities token or
 * paging fields.
 */
package com.wellatra.indiana.entities;

public class ApplyMessage {

	private String apply_message;
	private String apply_time;

	public String getApply_message() {
		return apply_message;
	}

	public void setApply_message(String apply_message) {
		this.apply_message = apply_message;
	}

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
}
