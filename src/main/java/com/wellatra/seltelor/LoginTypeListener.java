/*
 * Closes the other-login dialog and then starts the chosen login: phone opens MainLoginActivity,
 * while QQ and Weibo call the activity's own login methods.
 */
package com.wellatra.seltelor;

import com.wellatra.seltelor.view.OtherLoginDialog;

/**
 * Starts the login the user picked in the other-login dialog.
 */
class LoginTypeListener implements OtherLoginDialog.OnLoginTypeListener {
    final WxLoginActivity activity;

    LoginTypeListener(WxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginClick(OtherLoginDialog.LoginType type) {
        activity.dialog.dismiss();
        // Any other type, or null, only dismisses the dialog.
        if (type == OtherLoginDialog.LoginType.PHONE_TYPE) {
            MainLoginActivity.startActivity(activity);
        } else if (type == OtherLoginDialog.LoginType.QQ_TYPE) {
            activity.qqLogin();
        } else if (type == OtherLoginDialog.LoginType.WEIBO_TYPE) {
            activity.weiBoLogin();
        }
    }
}
