/*
 * Forwards taps to the phone-settings activity's getValidSms; the listener itself keeps no state
 * beyond that activity reference.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class GetValidSmsClickListener implements View.OnClickListener {
    final ShopSettingPhoneActivity activity;

    GetValidSmsClickListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.getValidSms();
    }
}
