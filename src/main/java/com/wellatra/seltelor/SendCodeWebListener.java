/*
 * Receives the passcode from the web-view dialog on the main login screen. When it is non-empty,
 * it requests a login verification code for activity.phoneNumber through UserRestUsage with task
 * ID 1000. The dialog is dismissed whether or not a request was sent.
 */
package com.wellatra.seltelor;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class SendCodeWebListener implements MdAppWebView.OnWebListener {

    final MainLoginActivity activity;

    SendCodeWebListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWebCallback(String passcode) {

        if (!Util.isEmpty(passcode)) {

            SendCode sendCode = new SendCode();
            sendCode.setMobile(activity.phoneNumber);
            // The country-code field gets a "00" prefix, so a field reading 86 is sent as "0086".
            sendCode.setPhone_region("00" + activity.countryNum.getText().toString());
            sendCode.setMode("newLogin");
            sendCode.setPassCode(passcode);
            //发送验证码
            UserRestUsage.sendCode(1000, activity.getIdentification(), activity, sendCode);
        }

        activity.webViewDialog.dismiss();
    }

}
