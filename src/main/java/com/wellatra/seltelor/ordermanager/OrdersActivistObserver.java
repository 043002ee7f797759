package com.wellatra.seltelor.ordermanager;

import android.database.DataSetObserver;

import com.wellatra.seltelor.entities.OrderInfo;

/**
 * from OrdersActivistActivity
 */
class OrdersActivistObserver extends DataSetObserver {

	final OrdersActivistActivity activity;
	
	OrdersActivistObserver(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onChanged() {
        if (activity.adapter.getItem(0).getIsDelete() != null && activity.adapter.getItem(0).getIsDelete()) {
            activity.back();
        } else {
            activity.adapter.switchOrderStatus(activity.orderStatusTxtView, activity.titleProgressBar, null, activity.btnLinLay);
            activity.initUI();
        }
    }
}
