/*
 * Receives the pass code returned by the web dialog and, if it is non-empty, requests a
 * verification code for the entered phone number and region, tagged with request code 1001 and the
 * editContactPhone mode.
 */
package com.wellatra.seltelor.shopmamager.settings;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class WebPassCodeListener implements MdAppWebView.OnWebListener {
    final ShopSettingPhoneActivity activity;

    WebPassCodeListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onWebCallback(String passCode) {
        if (!Util.isEmpty(passCode)) {
            SendCode sendCode = new SendCode();
            sendCode.setMobile(this.activity.phoneNumber);
            sendCode.setPhone_region(this.activity.phoneRegion);
            sendCode.setMode("editContactPhone");
            sendCode.setPassCode(passCode);
            UserRestUsage.sendCode(1001, this.activity.getIdentification(), this.activity, sendCode);
        }
        // The web dialog is closed whether or not a pass code came back.
        this.activity.webViewDialog.dismiss();
    }
}
