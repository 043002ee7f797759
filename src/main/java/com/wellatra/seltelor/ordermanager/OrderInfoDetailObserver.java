package com.wellatra.seltelor.ordermanager;

import android.database.DataSetObserver;

import com.wellatra.seltelor.entities.OrderInfo;

/**
 * from OrderInfoDetailActivity
 */
class OrderInfoDetailObserver extends DataSetObserver {

    final OrderInfoDetailActivity activity;

    OrderInfoDetailObserver(OrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.isStateChange = true;
        if (activity.adapter.getItem(0).isActivityFinish()) {
            activity.back();
        } else {
            if (activity.adapter.getItem(0).getIsDelete() != null && activity.adapter.getItem(0).getIsDelete()) {
                activity.back();
            } else {
                activity.adapter.switchOrderStatus(activity.orderStatusTxtView, activity.titleProgressBar, activity.bottomBtnFrameLay, activity.btnLinLay);
            }
            activity.initTxt();
        }
    }
}
