package com.wellatra.seltelor.shopmamager.house;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the authorization pages inside the web view; the page reports the shop id through the
 * WebOauthJS bridge.
 */
class OauthWebViewClient extends WebViewClient {
	final WebOauthActivity_3_0 activity;

	OauthWebViewClient(WebOauthActivity_3_0 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
