/*
 * Forwards every click on the view it is attached to into the order detail activity's address
 * handler, holding no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    AddressClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressOperationClick();
    }
}
