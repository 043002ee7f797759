/*
 * Routes each click on its view to the order detail activity's copyClick; it keeps no state beyond
 * that activity reference.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    CopyClickListener(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderInfoDetailActivity.copyClick();
    }
}
