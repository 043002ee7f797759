/*
 * Handles the login screen's dialog. The negative button clears the phone field, the positive
 * button calls getCode, and any other button does nothing.
 */
package com.wellatra.seltelor.user;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
    LoginDialogListener(LoginActivity loginActivity){
        this.loginActivity=loginActivity;
    }
    final LoginActivity loginActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            loginActivity.login_tel.setText("");
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            loginActivity.getCode();
        }

    }
}
