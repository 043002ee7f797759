/*
 * Takes the web dialog's result and, if it is non-empty, sends a code request in
 * setPaymentPassword mode built from the stored user's mobile and phone region.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class PasswordSettingWebListener implements MdAppWebView.OnWebListener {

	final PasswordSettingActivity activity;

	PasswordSettingWebListener(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWebCallback(String result) {
		if (!Util.isEmpty(result)) {

			SendCode code = new SendCode();
			code.setMobile(activity.globalHolder.getUser().mobile);
			code.setPhone_region(activity.globalHolder.getUser().phone_region);
			code.setMode("setPaymentPassword");
			// The web result itself is sent as the pass code.
			code.setPassCode(result);
			// Request number 0 distinguishes this from the forgot-password flow's 1003.
			UserRestUsage.sendCode(0, activity.getIdentification(), activity, code);
		}
		// Closed even when the result is empty and no request was sent.
		activity.webViewDialog.dismiss();
	}

}
