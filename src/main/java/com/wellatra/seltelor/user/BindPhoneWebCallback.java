/*
 * Takes the result of the web dialog on the phone-binding screen. When the result is not empty, it
 * is used as the pass code of a "newLogin" code request for the stored number, sent with 3000 as
 * sendCode's first argument.
 */
package com.wellatra.seltelor.user;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class BindPhoneWebCallback implements MdAppWebView.OnWebListener {
    BindPhoneWebCallback(BindPhoneActivity bindPhoneActivity){
        this.bindPhoneActivity=bindPhoneActivity;
    }
    final BindPhoneActivity bindPhoneActivity;

    public void onWebCallback(String data) {
        if (!Util.isEmpty(data)) {
            SendCode socket = new SendCode();
            socket.setMobile(bindPhoneActivity.phoneNumber);
            // The region is "00" followed by the country number text, so "44" is sent as "0044".
            socket.setPhone_region("00" + bindPhoneActivity.countryNum.getText().toString());
            socket.setMode("newLogin");
            socket.setPassCode(data);
            UserRestUsage.sendCode(3000, bindPhoneActivity.getIdentification(), bindPhoneActivity, socket,
                    false);

        }
        // This runs on both paths, so an empty result still closes the dialog.
        bindPhoneActivity.webViewDialog.dismiss();
    }
}
