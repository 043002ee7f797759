/*
 * Hands clicks on the forgot-password control to LoginPasswordActivity.forgetPwd, which decides
 * what happens next from the password screen.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginPasswordForgetListener implements View.OnClickListener {
    LoginPasswordForgetListener(LoginPasswordActivity loginPasswordActivity){
        this.loginPasswordActivity=loginPasswordActivity;
    }
    final LoginPasswordActivity loginPasswordActivity;

    public void onClick(View v) {
        loginPasswordActivity.forgetPwd();
    }
}
