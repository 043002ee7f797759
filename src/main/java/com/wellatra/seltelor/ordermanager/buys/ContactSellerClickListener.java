/*
 * Sends every click on the view it is attached to into the order detail activity's contact-seller
 * handler, with no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class ContactSellerClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    ContactSellerClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. contactSellerClick();
    }
}
