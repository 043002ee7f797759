/*
 * Text watcher shared by two screens: it strips spaces from the edited text and stores the result
 * on whichever activity it was built with. For a VerifyPhotoCodeActivity it only sets mPhone; for
 * a BindPhoneActivity it also sets phoneNumber and toggles bind_commit between grey and orange
 * backgrounds and login_cancle between gone and visible.
 */
package com.wellatra.seltelor.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class PhoneTextWatcher implements TextWatcher {
    /**
     * Only one of these two fields is set, by whichever constructor ran; the other stays null.
     */
    BindPhoneActivity bindPhoneActivity;
    VerifyPhotoCodeActivity verifyPhotoCodeActivity;

    PhoneTextWatcher(BindPhoneActivity activity) {
        this.bindPhoneActivity = activity;
    }

    PhoneTextWatcher(VerifyPhotoCodeActivity activity) {
        this.verifyPhotoCodeActivity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        String phone = editable.toString().replace(" ", "");
        // The VerifyPhotoCodeActivity case is checked first and returns early, so no background or
        // visibility change happens on that screen.
        if (verifyPhotoCodeActivity != null) {
            verifyPhotoCodeActivity.mPhone = phone;
            return;
        }
        bindPhoneActivity.phoneNumber = phone;
        if (Util.isEmpty(phone)) {
            bindPhoneActivity.bind_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            bindPhoneActivity.login_cancle.setVisibility(View.GONE);
        } else {
            bindPhoneActivity.bind_commit.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            bindPhoneActivity.login_cancle.setVisibility(View.VISIBLE);
        }
    }
}
