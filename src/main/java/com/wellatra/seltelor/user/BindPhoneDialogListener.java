/*
 * Handles the buttons of the phone-binding screen's dialog. The negative button closes the screen,
 * and every other button clears the phone and code fields so the user can try again.
 */
package com.wellatra.seltelor.user;

import android.content.DialogInterface;

class BindPhoneDialogListener implements DialogInterface.OnClickListener {
    BindPhoneDialogListener(BindPhoneActivity bindPhoneActivity){
        this.bindPhoneActivity=bindPhoneActivity;
    }
    final BindPhoneActivity bindPhoneActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            bindPhoneActivity.finish();
        } else {
            bindPhoneActivity.phone_number.setText("");
            bindPhoneActivity.valid_number.setText("");

        }
    }
}
