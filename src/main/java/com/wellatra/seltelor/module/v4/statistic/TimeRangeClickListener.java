/*
 * Maps the time-range card to a timeType and starts a new statistics request for it. A progress
 * dialog is shown, and refreshUI dismisses it when the response arrives.
 */
package com.wellatra.seltelor.module.v4.statistic;

import com.wellatra.seltelor.module.v4.entity.CashStatisticItem;
import com.wellatra.seltelor.view.TabCardView;

class TimeRangeClickListener implements TabCardView.ItemClickListener {
    final CashStatisticActivity activity;

    TimeRangeClickListener(CashStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClick(String title, int position) {
        // Positions 0 and 1 pick week and month; any other position picks year.
        if (position == 0) {
            activity.timeType = CashStatisticItem.TYPE_NEARLY_WEEK;
        } else if (position == 1) {
            activity.timeType = CashStatisticItem.TYPE_NEARLY_MONTH;
        } else {
            activity.timeType = CashStatisticItem.TYPE_NEARLY_YEAR;
        }
        activity.getStatistic();
        activity.showProgressDialog();
    }
}
