/*
 * Handles a click on the order-type view by testing the order's special type flags and then the
 * first detail's goods type.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.entities.OrderDetail;

class OrderTypeClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;

    OrderTypeClickListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderInfo.isFriendCollOrderType()
                || activity.orderInfo.isNoviceEarnTask()
                || activity.orderInfo.isIndianaOrderType())
        {
        }
        else {
            // get(0) assumes a non-null detail list is non-empty; "11" is compared first so a null
            // goods type never throws.
            if(null!=activity.orderInfo.getOrder_details() && "11".equals(activity.orderInfo.getOrder_details().get(0).getGoodsType()))
            {
                // goods type "11" currently has no action here
            }
        }
    }
}
