/*
 * Share data for a web page: picture info plus share settings keyed by string; both stay null
 * until set and are stored and returned by reference.
 */
package com.wellatra.seltelor.webview.Model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.HashMap;

public class WebShare extends BaseObject{
	
	private PictureInfo info = null;
	private HashMap<String, WebViewShare> share = null;
	
	public PictureInfo getInfo() {
		return info;
	}
	public void setInfo(PictureInfo info) {
		this.info = info;
	}
	public HashMap<String, WebViewShare> getShare() {
		return share;
	}
	public void setShare(HashMap<String, WebViewShare> share) {
		this.share = share;
	}


}
