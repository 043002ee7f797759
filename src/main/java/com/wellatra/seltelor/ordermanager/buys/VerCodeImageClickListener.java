/*
 * Passes a tap on the verification-code image to RiskVerCodeActivity.verCodeImgClick and holds
 * only the activity reference.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class VerCodeImageClickListener implements View.OnClickListener {

    final RiskVerCodeActivity activity;

    VerCodeImageClickListener(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verCodeImgClick();
    }
}
