/*
 * Holds one GlobalPageSegue through a getter and setter; it stays null until setSegue is called.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class AuthCommitResp extends BaseRequest{
	
	private GlobalPageSegue segue;

	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}

}
