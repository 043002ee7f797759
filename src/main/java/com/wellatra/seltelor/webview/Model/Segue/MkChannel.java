package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

/**
 * 营销渠道: the page name the marketing entry came from.
 */
public class MkChannel implements Serializable {

	/**
	 * The only field. It stays null until set.
	 */
	private String pn = null;

	public String getPn() {
		return pn;
	}

	public void setPn(String pn) {
		this.pn = pn;
	}
}
