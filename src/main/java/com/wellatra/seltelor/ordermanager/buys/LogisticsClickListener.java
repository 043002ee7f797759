package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

/**
 * Forwards logistics taps to the activity's logistics handler.
 */
class LogisticsClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    LogisticsClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. logisticsClick();
    }
}
