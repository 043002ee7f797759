package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

/**
 * from LogisticsInfoActivity
 */
class LogisticsDeliveryNoLongClickListener implements android.view.View.OnLongClickListener {

    final LogisticsInfoActivity activity;

    LogisticsDeliveryNoLongClickListener(LogisticsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showCopyDialog(activity, activity.orderDeliveryNo);
        return false;
    }
}
