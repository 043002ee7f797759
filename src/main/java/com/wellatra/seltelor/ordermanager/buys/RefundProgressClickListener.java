/*
 * Forwards any click on its view to BuyerRefundInfoDetailActivity.showRefundProgressViewClick for
 * the activity captured at construction.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundProgressClickListener implements View.OnClickListener {
    final BuyerRefundInfoDetailActivity activity;

    RefundProgressClickListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRefundProgressViewClick();
    }
}
