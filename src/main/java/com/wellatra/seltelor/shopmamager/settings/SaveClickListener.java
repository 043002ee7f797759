/*
 * Forwards taps to the phone-settings activity's save method; the listener keeps no state beyond
 * the activity reference.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ShopSettingPhoneActivity activity;

    SaveClickListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.save();
    }
}
