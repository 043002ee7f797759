/*
 * Closes the login password screen: any click on the view this listener is attached to finishes
 * the held LoginPasswordActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginPasswordCloseListener implements View.OnClickListener {
    LoginPasswordCloseListener(LoginPasswordActivity loginPasswordActivity){
        this.loginPasswordActivity=loginPasswordActivity;
    }
    final LoginPasswordActivity loginPasswordActivity;

    public void onClick(View v) {
        loginPasswordActivity.finish();
    }
}
