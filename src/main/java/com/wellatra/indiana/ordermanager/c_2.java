package com.wellatra.indiana.ordermanager;

import android.view.View;

import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;

class c_2 implements View.OnClickListener {
	final IndPayResultActivity activity;

	c_2(IndPayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareUtil.directShare(activity, WebViewNativeHelperController.INSTANCE.getShareMap());
	}
}
