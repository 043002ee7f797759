/*
 * Hands each click to LoginActivity.checkMobile, which holds all the work for this button.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginCheckMobileListener implements View.OnClickListener {
    LoginCheckMobileListener(LoginActivity loginActivity){
        this.loginActivity=loginActivity;
    }
    final LoginActivity loginActivity;

    public void onClick(View v) {
        loginActivity.checkMobile();
    }
}
