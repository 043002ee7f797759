/*
 * After each page load, sets the activity's left button to R.string.fanhui while the web view has
 * back history, and otherwise to R.string.guanbi.
 */
package com.wellatra.seltelor.chatting;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.webview.IWebView.IWebViewClient;

class CollegeMessageDetailWebViewClient extends IWebViewClient {

	final CollegeMessageDetailActivity activity;

	CollegeMessageDetailWebViewClient(CollegeMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void pageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void pageFinished(WebView view, String url) {
		if (activity.getWebview().canGoBack()) {
			activity.setLeftBtnText(R.string.fanhui);
		} else {
			// Only a fanhui label is swapped back, so any other left-button text the activity has
			// set is left alone.
			if (activity.getLeftBtnText().equals(activity.getString(R.string.fanhui))) {
				activity.setLeftBtnText(R.string.guanbi);
			}
		}
	}

	@Override
	public boolean needOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
