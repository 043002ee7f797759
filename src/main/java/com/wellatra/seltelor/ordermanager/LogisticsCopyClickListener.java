package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * from LogisticsInfoActivity
 */
class LogisticsCopyClickListener implements android.view.View.OnClickListener {

    final LogisticsInfoActivity activity;

    LogisticsCopyClickListener(LogisticsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipBoardUtil.copy(activity.orderDeliveryNo, activity);
        ToastUtil.showCenterForBusiness(activity, "复制成功");
    }
}
