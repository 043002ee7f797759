/*
 * Closes the register screen: any click on the view this listener is attached to finishes the held
 * RegisterActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    RegisterCloseListener(RegisterActivity registerActivity){
        this.registerActivity=registerActivity;
    }
    final RegisterActivity registerActivity;

    public void onClick(View v) {
        registerActivity.finish();
    }
}
