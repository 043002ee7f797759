/*
 * Keeps RegisterActivity's phone number in sync with its field, minus spaces. While the number is
 * empty it marks the next button grey and hides the clear view; otherwise it marks the button
 * orange and shows the view.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class ContactVendorDialogListener implements TextWatcher {
    final RegisterActivity activity;

    ContactVendorDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Spaces are removed before both the store and the check, so "12 34" is stored as "1234"
        // and the emptiness test sees the same stripped text.
        activity.phoneNumber = editable.toString().replace(" ", "");
        if (Util.isEmpty(activity.phoneNumber)) {
            activity.register_tel_next.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.cancleTexView.setVisibility(View.GONE);
        } else {
            activity.register_tel_next.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            activity.cancleTexView.setVisibility(View.VISIBLE);
        }
    }
}
