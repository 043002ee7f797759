/*
 * Watches a text field for a LoginByPsdActivity and, after each edit, switches that activity's
 * login_commit background between a grey and an orange drawable and hides or shows login_cancle,
 * depending on whether any non-space text remains.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class LoginByPsdTelWatcher implements TextWatcher {
    final LoginByPsdActivity activity;

    LoginByPsdTelWatcher(LoginByPsdActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // Spaces are stripped before the emptiness test, so a field of only spaces counts as
        // empty, and "138 0000" becomes "1380000" and takes the orange branch.
        if (Util.isEmpty(editable.toString().replace(" ", ""))) {
            activity.login_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.login_cancle.setVisibility(View.GONE);
        } else {
            activity.login_commit.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            activity.login_cancle.setVisibility(View.VISIBLE);
        }
    }
}
