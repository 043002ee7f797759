/*
 * Resets the phone-settings screen to its empty state when the clear control is tapped.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

import com.wellatra.seltelor.R;

class ClearPhoneClickListener implements View.OnClickListener {
    final ShopSettingPhoneActivity activity;

    ClearPhoneClickListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.phone_number.setText("");
        // Uses the same disabled button, grey background and hidden clear control that
        // PhoneNumberWatcher applies to empty input.
        this.activity.commit.setEnabled(false);
        this.activity.commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        this.activity.cancle.setVisibility(View.GONE);
    }
}
