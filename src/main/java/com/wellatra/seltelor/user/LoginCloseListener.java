/*
 * Closes the login screen: any click on its view finishes the held LoginActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    LoginCloseListener(LoginActivity loginActivity){
        this.loginActivity=loginActivity;
    }
    final LoginActivity loginActivity;

    public void onClick(View v) {
        loginActivity.finish();
    }
}
