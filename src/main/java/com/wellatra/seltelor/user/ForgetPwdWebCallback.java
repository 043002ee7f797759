/*
 * Takes the web dialog's result on the forgot-password screen. When the result is not empty, it
 * becomes the pass code of a "resetPassword" code request, sent with 1001 as sendCode's first
 * argument.
 */
package com.wellatra.seltelor.user;

import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

class ForgetPwdWebCallback implements MdAppWebView.OnWebListener {
    ForgetPwdWebCallback(ForgetPwdActivity forgetPwdActivity){
        this.forgetPwdActivity=forgetPwdActivity;
    }
    final ForgetPwdActivity forgetPwdActivity;

    public void onWebCallback(String data) {
        if (!Util.isEmpty(data)) {
            SendCode socket = new SendCode();
            socket.setMobile(forgetPwdActivity.phoneNumber);
            socket.setMode("resetPassword");
            socket.setPassCode(data);
            // The region is "00" plus the country number text, so "44" gives "0044".
            socket.setPhone_region("00" + forgetPwdActivity.countryNum.getText().toString());
            UserRestUsage.sendCode(1001, forgetPwdActivity.getIdentification(), forgetPwdActivity, socket);
        }
        // The dialog is dismissed on both paths, including when the result is empty.
        forgetPwdActivity.webViewDialog.dismiss();
    }
}
