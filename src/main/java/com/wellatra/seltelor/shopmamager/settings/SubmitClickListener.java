/*
 * Forwards taps to submit on the ShopSettingAgentActivity it was built with, holding no state of
 * its own.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ShopSettingAgentActivity activity;

    SubmitClickListener(ShopSettingAgentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.submit();
    }
}
