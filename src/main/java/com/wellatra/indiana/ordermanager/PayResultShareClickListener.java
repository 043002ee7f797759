/*
 * Share button on the pay result screen. It shares the map currently held by the
 * WebViewNativeHelperController singleton, so whatever that map holds at the time of the click is
 * shared.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;

import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;

class PayResultShareClickListener implements View.OnClickListener {
	final IndPayResultActivity activity;

	PayResultShareClickListener(IndPayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareUtil.directShare(activity, WebViewNativeHelperController.INSTANCE.getShareMap());
	}
}
