/*
 * Passes a tap on the refund-type control to RequestRefundActivity.selectRefundTypeClick and keeps
 * no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundTypeClickListener implements View.OnClickListener {

    final RequestRefundActivity activity;

    RefundTypeClickListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectRefundTypeClick();
    }
}
