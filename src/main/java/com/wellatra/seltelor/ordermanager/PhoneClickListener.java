/*
 * Routes each click on its view to the order detail activity's phoneClick; it keeps no state
 * beyond that activity reference.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    PhoneClickListener(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderInfoDetailActivity.phoneClick();
    }
}
