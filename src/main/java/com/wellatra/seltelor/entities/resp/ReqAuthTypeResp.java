/*
 * Holds a list of auth type options, a page segue and a right button label string, each null until
 * set.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.auth.AuthTypeItem;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class ReqAuthTypeResp extends BaseRequest {
	private List<AuthTypeItem> options;
	private GlobalPageSegue segue;
	/**
	 * Unlike rightBtn in MarketingGetPageInfoResp, this one is a plain String, not an Action.
	 */
	private String rightBtn;

	public String getRightBtn() {
		return rightBtn;
	}

	public void setRightBtn(String rightBtn) {
		this.rightBtn = rightBtn;
	}





	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}

	public List<AuthTypeItem> getOptions() {
		return options;
	}

	public void setOptions(List<AuthTypeItem> options) {
		this.options = options;
	}
}
