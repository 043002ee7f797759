/*
 * Routes clicks on the commit button to checkPwd, which validates the password before anything is
 * sent to the server.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class SettingLoginPwdCommitListener implements View.OnClickListener {
    SettingLoginPwdCommitListener(SettingLoginPwdActivity settingLoginPwdActivity){
        this.settingLoginPwdActivity=settingLoginPwdActivity;
    }
    final SettingLoginPwdActivity settingLoginPwdActivity;

    public void onClick(View v) {
        settingLoginPwdActivity.checkPwd();
    }
}
