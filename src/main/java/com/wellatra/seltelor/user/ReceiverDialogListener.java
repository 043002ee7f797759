/*
 * Text watcher for a ResetPwdActivity: after each edit it turns commit grey and hides
 * resetpwd_cancle when the text is empty, or turns commit orange and shows resetpwd_cancle
 * otherwise.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class ReceiverDialogListener implements TextWatcher {
    final ResetPwdActivity activity;

    ReceiverDialogListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // The text is tested as typed, with no spaces removed first, and the orange drawable here
        // is common_button_background_orange rather than the _normal variant.
        if (Util.isEmpty(editable.toString())) {
            activity.commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            activity.resetpwd_cancle.setVisibility(View.GONE);
        } else {
            activity.commit.setBackgroundResource(R.drawable.common_button_background_orange);
            activity.resetpwd_cancle.setVisibility(View.VISIBLE);
        }
    }
}
