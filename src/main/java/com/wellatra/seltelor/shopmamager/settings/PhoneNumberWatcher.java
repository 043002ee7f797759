/*
 * Keeps the phone-settings screen in step with the number field: after each edit it stores the
 * number without spaces on the activity and switches the commit button and clear control between
 * enabled, orange and visible or disabled, grey and hidden.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class PhoneNumberWatcher implements TextWatcher {
    final ShopSettingPhoneActivity activity;

    PhoneNumberWatcher(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Spaces are removed, so input such as three spaces becomes empty and disables commit;
        // this stripped value is what WebPassCodeListener later sends as the mobile number.
        this.activity.phoneNumber = editable.toString().replace(" ", "");
        if (Util.isEmpty(this.activity.phoneNumber)) {
            this.activity.commit.setEnabled(false);
            this.activity.commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            this.activity.cancle.setVisibility(View.GONE);
            return;
        }
        this.activity.commit.setEnabled(true);
        this.activity.commit.setBackgroundResource(R.drawable.common_button_background_orange_normal);
        this.activity.cancle.setVisibility(View.VISIBLE);
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
