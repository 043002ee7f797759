/*
 * Click listener with an empty body; setting it on a view makes the view clickable while a tap
 * does nothing.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RefundNoopClickListener implements View.OnClickListener {
    final BuyerRefundInfoDetailActivity activity;

    RefundNoopClickListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
