package com.wellatra.seltelor.webview.Model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * Text the page asks to put on the clipboard.
 */
public class WebViewClipBoard extends BaseObject {

	/**
	 * Both are stored as the page gave them and are null until set.
	 */
	private String type = null;
	private String data = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
