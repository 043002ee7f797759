/*
 * Passes a tap on the verification close control to RiskVerCodeActivity.closeClick and holds only
 * the activity reference.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class VerCodeCloseClickListener implements View.OnClickListener {
    final RiskVerCodeActivity activity;

    VerCodeCloseClickListener(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeClick();
    }
}
