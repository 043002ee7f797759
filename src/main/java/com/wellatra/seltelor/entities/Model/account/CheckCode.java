/*
 * Carries a refresh flag and a mode string alongside the BaseAccount data for a check-code
 * request.
 */
package com.wellatra.seltelor.entities.Model.account;

public class CheckCode extends BaseAccount {
	
	/**
	 * A primitive int defaulting to 0; nothing in this class limits its range.
	 */
	private int isRefresh = 0;

	
	private String mode = null;

	public int getIsRefresh() {
		return isRefresh;
	}

	public void setIsRefresh(int isRefresh) {
		this.isRefresh = isRefresh;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
