/*
 * Extends the third-party login fields with a send-code flag stored as a string.
 */
package com.wellatra.seltelor.entities.Model.account;

public class CheckMobile  extends BaseLoginAccount {
	/**
	 * Defaults to the string "0", not null.
	 */
	private String is_send_code="0";  
	
	public String getIs_send_code() {
		return is_send_code;
	}

	public void setIs_send_code(String is_send_code) {
		this.is_send_code = is_send_code;
	}
	
	
	 
	
}
