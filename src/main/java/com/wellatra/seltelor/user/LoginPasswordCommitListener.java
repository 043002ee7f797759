/*
 * Hands clicks on the login password screen's commit button to LoginPasswordActivity.commit, which
 * does the actual submission.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class LoginPasswordCommitListener implements View.OnClickListener {
    LoginPasswordCommitListener(LoginPasswordActivity loginPasswordActivity){
        this.loginPasswordActivity=loginPasswordActivity;
    }
    final LoginPasswordActivity loginPasswordActivity;

    public void onClick(View v) {
        loginPasswordActivity.commit();
    }
}
