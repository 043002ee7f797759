/*
 * Wraps the ShareChannel of per-channel share items for a web view; null until set.
 */
package com.melnerix.library.net.bean.model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

public class ShareInfo extends BaseObject {
	private ShareChannel webViewShareMap;

	public ShareChannel getWebViewShareMap() {
		return webViewShareMap;
	}

	public void setWebViewShareMap(ShareChannel webViewShareMap) {
		this.webViewShareMap = webViewShareMap;
	}
}
