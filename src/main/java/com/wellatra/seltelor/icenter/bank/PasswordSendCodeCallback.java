/*
 * Receives a pass code from the web view dialog on the pay-password screen. When the code is
 * non-empty, it builds a SendCode request with the mobile and phone region of the user held by
 * GlobalHolder and mode setPaymentPassword, then sends it through UserRestUsage. The web view
 * dialog is dismissed either way, so an empty code just closes it.
 */
package com.wellatra.seltelor.icenter.bank;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class PasswordSendCodeCallback implements MdAppWebView.OnWebListener{

	final PayPasswordSettingActivity activity;
	
	PasswordSendCodeCallback(PayPasswordSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onWebCallback(String passCode) {
		if(!Util.isEmpty(passCode)){
			SendCode sendCode = new SendCode();
			sendCode.setMobile(GlobalHolder.getHolder().getUser().mobile);
			sendCode.setPhone_region(GlobalHolder.getHolder().getUser().phone_region);
			sendCode.setMode("setPaymentPassword");
			sendCode.setPassCode(passCode);
			UserRestUsage.sendCode(0, activity.getIdentification(),
					activity, sendCode);
		}
		activity.webViewDialog.dismiss();
	}

}
