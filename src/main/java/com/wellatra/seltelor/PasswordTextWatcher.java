/*
 * Only afterTextChanged acts. It stores the field's text without spaces on the activity and shows
 * the clear button while that text is not empty.
 */
package com.wellatra.seltelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * Keeps the cashier password and its clear button in step with the password field.
 */
class PasswordTextWatcher implements TextWatcher {
    final MDSCashierLoginActivity activity;

    PasswordTextWatcher(MDSCashierLoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Every space is removed, so "12 34" is stored as "1234" and a field of only spaces counts
        // as empty.
        activity.psNumber = editable.toString().replace(" ", "");
        activity.canclePsTexView.setVisibility(Util.isEmpty(activity.psNumber) ? View.GONE : View.VISIBLE);
    }
}
