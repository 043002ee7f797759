/*
 * Handles the register screen's dialog. The negative button resets the form for another number,
 * and the positive button opens the main login screen with the chosen number and country.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.wellatra.seltelor.MainLoginActivity;

class RegisterDialogListener implements DialogInterface.OnClickListener {
    RegisterDialogListener(RegisterActivity registerActivity){
        this.registerActivity=registerActivity;
    }
    final RegisterActivity registerActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            registerActivity.phone_number.setText("");
            registerActivity.valid_number.setText("");
            registerActivity.resetSeconds();
            // 切换软键盘
            InputMethodManager imm = (InputMethodManager) registerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
            // the outcome depends on the keyboard's state when the dialog is answered.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // The register screen is not finished here, so it stays beneath the login screen.
            MainLoginActivity.startActivity(registerActivity, registerActivity.phoneNumber, registerActivity.countryNum.getText().toString(), registerActivity.country_name.getText().toString(),
                    registerActivity.mThirdLogin);
        }
    }
}
