/*
 * After each edit of the phone field, stores its text without spaces on the activity. It then
 * switches the login button background and the clear button by whether that number is empty.
 */
package com.wellatra.seltelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * Keeps the phone number, the login button style and the clear button in step with the phone
 * field.
 */
class PhoneTextWatcher implements TextWatcher {
    final MainLoginActivity activity;

    PhoneTextWatcher(MainLoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Spaces are stripped first, so "138 0013" becomes "1380013", and a field of only spaces
        // leaves the button grey.
        activity.phoneNumber = editable.toString().replace(" ", "");
        if (Util.isEmpty(activity.phoneNumber)) {
            activity.login_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.login_cancle.setVisibility(View.GONE);
        } else {
            activity.login_commit.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            activity.login_cancle.setVisibility(View.VISIBLE);
        }
    }
}
