/*
 * Passes every click on the view it is attached to through to the order detail activity's
 * phone-call handler, with no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    CallPhoneClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. callPhoneClick();
    }
}
