/*
 * Closes the phone-settings activity when the attached view is tapped, returning to the previous
 * screen.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ShopSettingPhoneActivity activity;

    FinishClickListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
