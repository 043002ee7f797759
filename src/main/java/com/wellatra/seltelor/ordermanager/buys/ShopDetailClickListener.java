/*
 * Hands every click on the view it is attached to over to the order detail activity's shop-detail
 * handler, with no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class ShopDetailClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    ShopDetailClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. shopDetailClick();
    }
}
