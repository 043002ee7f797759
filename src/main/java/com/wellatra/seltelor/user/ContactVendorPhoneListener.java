/*
 * Toggles RegisterStepTwoActivity's submit button between grey and orange, and shows the clear
 * view only while the watched field has text.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class ContactVendorPhoneListener implements TextWatcher {
    final RegisterStepTwoActivity activity;

    ContactVendorPhoneListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Unlike the register and forgot-password watchers, this checks the raw text with spaces
        // kept and stores nothing on the activity.
        if (Util.isEmpty(editable.toString())) {
            activity.register_submit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.regist_cancle.setVisibility(View.GONE);
        } else {
            activity.register_submit.setBackgroundResource(R.drawable.common_button_background_orange);
            activity.regist_cancle.setVisibility(View.VISIBLE);
        }
    }
}
