/*
 * Opened from a push notification's tap intent, it clears that notification, routes to a page and
 * then finishes at once. The segue carried in the extras goes to a page handler, the main activity
 * is the fallback, and a false flag keyed by the ForegroundLiveService class name opens this app's
 * system settings page instead.
 */
package com.wellatra.seltelor.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.module.v7.ForegroundLiveService;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * 
 * @ClassName: NotificationTransferActivity
 * @Description: 推送通知的中转页面
 */
public class NotificationTransferActivity extends BaseActivity {

	public static final String GLOBAL_SEGUE = "globalSegue";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 marks an intent with no notification id, so nothing is cancelled.
		if (getIntent().getIntExtra("NotificationId", -1) != -1) {
			NotificationUtil.cancelSingle(this, getIntent().getIntExtra("NotificationId", -1));
		}
		gotoSegue();
	}

	private void gotoSegue() {
		// The extra defaults to true, so only an explicit false takes the settings branch.
		if (getIntent().getBooleanExtra(ForegroundLiveService.class.getSimpleName(), true)) {
			GlobalPageSegue segue = (GlobalPageSegue) getIntent().getSerializableExtra(GLOBAL_SEGUE);
			if (segue == null || !new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(segue)) {
				gotoVDNewMainActivity();
			}
		} else {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", getPackageName(), null));
			startActivity(intent);
		}

		finish();
	}

	private void gotoVDNewMainActivity() {
		if (!MdSellerApplication.getInstance().gotoSpecifidActivity(VDNewMainActivity.class.getSimpleName(), "SellerHome")) {
			startActivity(new Intent(this, VDNewMainActivity.class));
		}
	}

}
