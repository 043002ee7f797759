/*
 * Routes a tapped notification. The segue under GLOBAL_SEGUE goes to the web-view controller, and
 * when the segue is missing or the controller returns false, the home screen opens instead.
 */
package com.wellatra.indiana.utils;

import android.content.Intent;
import android.os.Bundle;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

/**
 * 推送通知的中转页面：打开通知带的页面，打不开时回到首页
 */
public class NotificationTransferActivity extends BaseActivity {

	public static final String GLOBAL_SEGUE = "globalSegue";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalPageSegue segue = (GlobalPageSegue) getIntent().getSerializableExtra(GLOBAL_SEGUE);
		if (segue == null || !new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(segue)) {
			startActivity(new Intent(this, IndianaActivity.class));
		}
		// Finishing right after starting the next screen keeps this empty page off the back stack.
		finish();
	}
}
