/*
 * Dialog button handler that goes on to submit the order through orderAddJudge; which button fired
 * it is not checked.
 */
package com.wellatra.indiana.ordermanager;

import android.content.DialogInterface;

/**
 * 有不在配送范围的商品时仍去支付
 */
class NotInDeliveryPayClickListener implements DialogInterface.OnClickListener {
    final IndianaConfirmOrderActivity activity;

    NotInDeliveryPayClickListener(IndianaConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.orderAddJudge();
    }
}
