/*
 * Closes the WxLoginActivity it was built with when its view is tapped.
 */
package com.wellatra.seltelor;

import android.view.View;

/**
 * Closes the WeChat login screen.
 */
class TopLeftClickListener implements View.OnClickListener {
    final WxLoginActivity activity;

    TopLeftClickListener(WxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
