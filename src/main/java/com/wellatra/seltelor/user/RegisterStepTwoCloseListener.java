/*
 * Closes the second register step: any click on the view this listener is attached to finishes the
 * held RegisterStepTwoActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class RegisterStepTwoCloseListener implements View.OnClickListener {
    RegisterStepTwoCloseListener(RegisterStepTwoActivity registerStepTwoActivity){
        this.registerStepTwoActivity=registerStepTwoActivity;
    }
    final RegisterStepTwoActivity registerStepTwoActivity;

    public void onClick(View v) {
        registerStepTwoActivity.finish();
    }
}
