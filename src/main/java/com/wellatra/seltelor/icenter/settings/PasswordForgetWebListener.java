/*
 * Takes the web dialog's result and, if it is non-empty, sends a code request in
 * forgetPaymentPassword mode built from the stored user's mobile and phone region.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class PasswordForgetWebListener implements MdAppWebView.OnWebListener {

	final PasswordForgetActivity activity;

	PasswordForgetWebListener(PasswordForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWebCallback(String result) {

		if (!Util.isEmpty(result)) {

			SendCode code = new SendCode();
			code.setMobile(activity.globalHolder.getUser().mobile);
			code.setPhone_region(activity.globalHolder.getUser().phone_region);
			code.setMode("forgetPaymentPassword");
			// The web result itself goes into the request as the pass code.
			code.setPassCode(result);
			// Request number 1003 sets this apart from the password-setting flow, which sends 0.
			UserRestUsage.sendCode(1003, activity.getIdentification(), activity, code);
		}
		// The dialog is closed in every case, including an empty result that sends nothing.
		activity.webViewDialog.dismiss();
	}

}
