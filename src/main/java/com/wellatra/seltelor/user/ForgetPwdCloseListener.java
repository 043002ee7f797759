/*
 * Closes the forgot-password screen: any click on the view this listener is attached to finishes
 * the held ForgetPwdActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class ForgetPwdCloseListener implements View.OnClickListener {
    ForgetPwdCloseListener(ForgetPwdActivity forgetPwdActivity){
        this.forgetPwdActivity=forgetPwdActivity;
    }
    final ForgetPwdActivity forgetPwdActivity;

    public void onClick(View v) {
        forgetPwdActivity.finish();
    }
}
