/*
 * Reacts to changes in the order adapter's first item by closing the screen or refreshing it.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.database.DataSetObserver;

import com.wellatra.seltelor.entities.OrderInfo;

class OrderDataObserver extends DataSetObserver{
    final BuyerOrderInfoDetailActivity activity;

    OrderDataObserver( BuyerOrderInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        // Only item 0 is read, so the adapter must hold at least one order when this fires.
        if(activity.buyerOrderAdapter.getItem(0).isActivityFinish()){
            activity.back();
        }else if(activity.buyerOrderAdapter.getItem(0).getIsDelete()!=null &&activity.buyerOrderAdapter.getItem(0).getIsDelete())
        {
            activity.back();
        }
        else{
            // The order detail is requested again except while the activity is in its evaluation
            // mode; status views and text are refreshed in both cases.
            if(!activity.isOrderEval)
            {
                activity. requestOrderDetail();
            }
            activity.buyerOrderAdapter.switchOrderStatus(activity.orderStatusTxtView, activity.titleProgressBar, activity.bottomBtnFrameLay, activity.bottomBtnLinLay);
            activity. initOrderTxt();
        }
    }
}
