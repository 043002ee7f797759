/*
 * Sends a tap on the title bar's back button to the setup-center activity, which asks whether to
 * abandon payment instead of leaving at once.
 */
package com.wellatra.seltelor.ordermanager.center;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final SetupCenterActivity activity;

    BackButtonClickListener(final SetupCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCloseTipDialog();
    }
}
