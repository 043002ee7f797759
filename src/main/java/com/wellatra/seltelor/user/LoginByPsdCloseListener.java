/*
 * Closes the password-login screen: any click on the view this listener is attached to finishes
 * the held LoginByPsdActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginByPsdCloseListener implements View.OnClickListener {
    LoginByPsdCloseListener(LoginByPsdActivity loginByPsdActivity){
        this.loginByPsdActivity=loginByPsdActivity;
    }
    final LoginByPsdActivity loginByPsdActivity;

    public void onClick(View v) {
        loginByPsdActivity.finish();
    }
}
