/*
 * Passes a tap on the refund-reason control straight to
 * RequestRefundActivity.selectRefundReasonClick and keeps no state.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundReasonClickListener implements View.OnClickListener {

    final RequestRefundActivity activity;

    RefundReasonClickListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectRefundReasonClick();
    }
}
