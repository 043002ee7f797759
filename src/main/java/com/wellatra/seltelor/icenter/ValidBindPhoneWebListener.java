/*
 * Receives the result of the web verification dialog on the valid-bind-phone screen and, for a
 * non-empty pass code, resends the code request using mEditMobile's mobile and phone region.
 */
package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class ValidBindPhoneWebListener implements MdAppWebView.OnWebListener {
	final ValidBindPhoneActivity activity;

	ValidBindPhoneWebListener(ValidBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWebCallback(String passCode) {
		if (!Util.isEmpty(passCode)) {
			SendCode sendCode = new SendCode();
			sendCode.setMobile(activity.mEditMobile.getMobile());
			sendCode.setPhone_region(activity.mEditMobile.getPhone_region());
			sendCode.setMode("editMobile");
			sendCode.setPassCode(passCode);
			// 获取验证码
			UserRestUsage.sendCode(1001,
					activity.getIdentification(), activity, sendCode);
		}
		// Runs whether or not a pass code came back, so an empty result still closes the dialog.
		activity.webViewDialog.dismiss();
	}
}
