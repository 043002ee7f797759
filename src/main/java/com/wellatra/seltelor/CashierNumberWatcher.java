/*
 * Keeps the cashier login screen in step with the cashier-number field. After each edit it stores
 * the text without spaces in the activity's number field. It then greys or colours the login
 * button depending on whether both number and telephone are filled, and finally calls cancleAction
 * on the activity.
 */
package com.wellatra.seltelor;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

class CashierNumberWatcher implements TextWatcher {
    final MDSCashierLoginActivity activity;

    CashierNumberWatcher(MDSCashierLoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        activity.number = editable.toString().replace(" ", "");
        if (Util.isEmpty(activity.number) || Util.isEmpty(activity.telNumber)) {
            activity.cashierLogin.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        } else {
            // Because of short-circuit evaluation, requestFocus runs only when the stored
            // telephone is not 11 characters long, and then the cursor moves to the end only if
            // focus is granted.
            if ((activity.telNumber.length() == 11 && activity.number.length() > 0) || activity.cashierNumberEdTex.requestFocus()) {
                activity.cashierNumberEdTex.setSelection(activity.number.length());
            }
            activity.cashierLogin.setBackgroundResource(R.drawable.common_button_background_orange_normal);
        }

        activity.cancleAction();

    }
}
