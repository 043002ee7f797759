/*
 * Closes the reset-password screen: any click on the view this listener is attached to finishes
 * the held ResetPwdActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class ResetPwdCloseListener implements View.OnClickListener {
    ResetPwdCloseListener(ResetPwdActivity resetPwdActivity){
        this.resetPwdActivity=resetPwdActivity;
    }
    final ResetPwdActivity resetPwdActivity;

    public void onClick(View v) {
        resetPwdActivity.finish();
    }
}
