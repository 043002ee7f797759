/*
 * Takes the web dialog's result on the register screen. When the result is not empty, it becomes
 * the pass code of a "register" code request, sent with 1000 as sendCode's first argument.
 */
package com.wellatra.seltelor.user;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class RegisterWebCallback implements MdAppWebView.OnWebListener {
    RegisterWebCallback(RegisterActivity registerActivity){
        this.registerActivity=registerActivity;
    }
    final RegisterActivity registerActivity;

    public void onWebCallback(String data) {
        if (!Util.isEmpty(data)) {
            SendCode socket = new SendCode();
            socket.setMobile(registerActivity.phoneNumber);
            // The region is "00" plus the country number text, so "44" becomes "0044".
            socket.setPhone_region("00" + registerActivity.countryNum.getText().toString());
            socket.setMode("register");
            socket.setPassCode(data);
            UserRestUsage.sendCode(1000, registerActivity.getIdentification(), registerActivity, socket);

        }
        // The dialog is dismissed on both paths, even when the result is empty.
        registerActivity.webViewDialog.dismiss();
    }
}
