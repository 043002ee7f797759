/*
 * Ends the password-setting screen from its success dialog, whichever button is pressed. It sets
 * RESULT_OK and EXTRA_SETTING_LOGIN_PASSWORD to true, so a caller that started the screen for a
 * result knows it succeeded.
 */
package com.wellatra.seltelor.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class SettingLoginPwdDialogListener implements DialogInterface.OnClickListener {
    SettingLoginPwdDialogListener(SettingLoginPwdActivity settingLoginPwdActivity){
        this.settingLoginPwdActivity=settingLoginPwdActivity;
    }
    final SettingLoginPwdActivity settingLoginPwdActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data=new Intent();
        data.putExtra(SettingLoginPwdActivity.EXTRA_SETTING_LOGIN_PASSWORD,true);
        settingLoginPwdActivity.setResult(Activity.RESULT_OK,data);
        settingLoginPwdActivity.finish();
    }
}
