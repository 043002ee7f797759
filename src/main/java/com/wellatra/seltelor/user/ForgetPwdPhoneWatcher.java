/*
 * Same behaviour as the register phone watcher, for ForgetPwdActivity: it stores the space-free
 * number in phoneNumber and switches btn_next and the clear view on whether that number is empty.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class ForgetPwdPhoneWatcher implements TextWatcher {
    final ForgetPwdActivity activity;

    ForgetPwdPhoneWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Stripping spaces first means "12 34" is stored as "1234", and the grey or orange state
        // follows the stripped text.
        activity.phoneNumber = editable.toString().replace(" ", "");
        if (Util.isEmpty(activity.phoneNumber)) {
            activity.btn_next.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.cancleTex.setVisibility(View.GONE);
        } else {
            activity.btn_next.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            activity.cancleTex.setVisibility(View.VISIBLE);
        }
    }
}
