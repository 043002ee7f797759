/*
 * Watches a text field for a LoginByPsdActivity and, after each edit, shows or hides that
 * activity's psd_cancle view depending on whether the text is empty.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class LoginByPsdPasswordWatcher implements TextWatcher {
    final LoginByPsdActivity activity;

    LoginByPsdPasswordWatcher(LoginByPsdActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // GONE rather than INVISIBLE, so the view gives up its layout space while the text is
        // empty.
        activity.psd_cancle.setVisibility(Util.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
    }
}
