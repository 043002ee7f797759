/*
 * Passes a tap on the refund request's save control to RequestRefundActivity.saveClick and holds
 * only the activity reference.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class RequestRefundSaveClickListener implements View.OnClickListener {

    final RequestRefundActivity activity;

    RequestRefundSaveClickListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
