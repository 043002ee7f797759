/*
 * Watches the cashier telephone field on the login screen and stores its text without spaces in
 * telNumber. It switches the login button background, and moves focus to the cashier-number field
 * once 11 characters are typed, or back to the telephone field when it is emptied. cancleAction on
 * the activity runs after every edit.
 */
package com.wellatra.seltelor;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

class CashierTelWatcher implements TextWatcher {  //收银员登录电话号监听
    final MDSCashierLoginActivity activity;

    CashierTelWatcher(MDSCashierLoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        activity.telNumber = editable.toString().replace(" ", "");
        if (!Util.isEmpty(activity.telNumber)) {
            if (!Util.isEmpty(activity.number)) {
                // The button changes only when both fields hold text; with a telephone but no
                // number the background is left as it was.
                activity.cashierLogin.setBackgroundResource(R.drawable.btn_ripple);
            }
            // Tests the raw editable length, spaces included, not the stripped telNumber, so "123
            // 4567 890" (12 characters) does not move focus.
            if (editable.length() == 11) {
                activity.cashierTelEdText.clearFocus();
                activity.cashierNumberEdTex.requestFocus();
            }
        } else {
            activity.cashierLogin.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.cashierNumberEdTex.clearFocus();
            activity.cashierTelEdText.requestFocus();
        }

        activity.cancleAction();

    }
}
