package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from LogisticsInfoActivity
 */
class LogisticsSeeCustomerClickListener implements android.view.View.OnClickListener {

    final LogisticsInfoActivity activity;

    LogisticsSeeCustomerClickListener(LogisticsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seeCustomerInfo();
    }
}
