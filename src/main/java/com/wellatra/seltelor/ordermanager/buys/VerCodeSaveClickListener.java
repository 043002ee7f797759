/*
 * Passes a tap on the verification save control to RiskVerCodeActivity.saveClick and holds only
 * the activity reference.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class VerCodeSaveClickListener implements View.OnClickListener {
    final RiskVerCodeActivity activity;

    VerCodeSaveClickListener(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
