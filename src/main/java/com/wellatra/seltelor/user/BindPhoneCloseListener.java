/*
 * Closes the phone-binding screen: any click on the view this listener is attached to finishes the
 * held BindPhoneActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class BindPhoneCloseListener implements View.OnClickListener {
    BindPhoneCloseListener(BindPhoneActivity bindPhoneActivity){
        this.bindPhoneActivity=bindPhoneActivity;
    }
    final BindPhoneActivity bindPhoneActivity;

    public void onClick(View v) {
        bindPhoneActivity.finish();
    }
}
