/*
 * Sends taps on its view to common_toplayout_left on the ShopSettingAgentActivity it was built
 * with.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class ToolbarLeftClickListener implements View.OnClickListener {
    final ShopSettingAgentActivity activity;

    ToolbarLeftClickListener(ShopSettingAgentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.common_toplayout_left();
    }
}
