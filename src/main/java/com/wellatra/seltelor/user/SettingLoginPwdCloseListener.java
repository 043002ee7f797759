/*
 * Closes the password-setting screen: any click on the view this listener is attached to finishes
 * the held SettingLoginPwdActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class SettingLoginPwdCloseListener implements View.OnClickListener {
    SettingLoginPwdCloseListener(SettingLoginPwdActivity settingLoginPwdActivity){
        this.settingLoginPwdActivity=settingLoginPwdActivity;
    }
    final SettingLoginPwdActivity settingLoginPwdActivity;

    public void onClick(View v) {
        settingLoginPwdActivity.finish();
    }
}
