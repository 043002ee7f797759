/*
 * On each click, opens the country picker from the login screen, passing the login activity as the
 * context.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginChooseCountryListener implements View.OnClickListener {
    LoginChooseCountryListener(LoginActivity loginActivity){
        this.loginActivity=loginActivity;
    }
    final LoginActivity loginActivity;

    public void onClick(View v) {
        ChooseCountryActivity.startActivity(loginActivity);


    }
}
