/*
 * Forwards any click on its view to BuyerRefundInfoDetailActivity.callPhoneClick for the activity
 * given at construction.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundCallClickListener implements View.OnClickListener {
    final BuyerRefundInfoDetailActivity activity;

    RefundCallClickListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhoneClick();
    }
}
