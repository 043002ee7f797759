/*
 * Clears the verification code field and opens the country picker when the country control on the
 * phone-settings screen is tapped.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

import com.wellatra.seltelor.user.ChooseCountryActivity;

class ChooseCountryClickListener implements View.OnClickListener {
    final ShopSettingPhoneActivity activity;

    ChooseCountryClickListener(ShopSettingPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Clearing first means a code typed for one country is not left beside a newly chosen one.
        this.activity.valid_number.setText("");
        // The request code identifies the chosen country in onActivityResult.
        ChooseCountryActivity.startActivity(this.activity, ChooseCountryActivity.CHOOSE_COUNTRY_CODE);
    }
}
