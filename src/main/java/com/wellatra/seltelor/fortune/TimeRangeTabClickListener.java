/*
 * Handles taps on the export screen's range tabs, whose view tags hold their index. The tapped tab
 * is highlighted, the others are reset, and the export start and end times are set from the
 * activity's dateTime.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DateUtil;

class TimeRangeTabClickListener implements View.OnClickListener {

    final ExportBillActivity activity;

    TimeRangeTabClickListener(ExportBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must parse as an integer. It is compared with each position in textViews, so the
        // tags must follow the array order.
        int index = Integer.valueOf(v.getTag().toString().trim());
        for (int i = 0; i < activity.textViews.length; i++) {
            TextView cur = activity.textViews[i];
            // Only the matching tab sets times. A tag outside the array range therefore restyles
            // every tab as unselected and leaves the dates unchanged.
            if (index == i) {
                cur.setBackgroundResource(R.drawable.common_button_background_orange_normal);
                cur.setTextColor(activity.getResources().getColor(R.color.white));
                // The end time is always dateTime, whichever tab was chosen.
                activity.endTime = activity.dateTime;
                // Tab 0 starts at dateTime shifted by -7 and tab 1 at dateTime shifted by -30. The
                // same getBeforeAfterDate call feeds both the label and the stored start time.
                if (0 == i) {
                    activity.endTimeTexView.setText(activity.dateTime);
                    activity.startTimeTexView.setText(DateUtil.getBeforeAfterDate(activity.dateTime, -7));
                    activity.startTime = DateUtil.getBeforeAfterDate(activity.dateTime, -7);
                } else if (1 == i) {
                    activity.endTimeTexView.setText(activity.dateTime);
                    activity.startTimeTexView.setText(DateUtil.getBeforeAfterDate(activity.dateTime, -30));
                    activity.startTime = DateUtil.getBeforeAfterDate(activity.dateTime, -30);
                } else if (2 == i) {
                    activity.customEndTimeTexView.setText(activity.dateTime);
                    activity.customStartTimeTexView.setText(activity.dateTime);
                    activity.startTime = activity.dateTime;
                }
                // Tab 2 swaps the fixed-range labels for the custom ones; tabs 0 and 1 restore the
                // fixed labels and hide the custom ones.
                if (2 == i) {
                    activity.endTimeTexView.setVisibility(View.GONE);
                    activity.startTimeTexView.setVisibility(View.GONE);
                    activity.customEndTimeTexView.setVisibility(View.VISIBLE);
                    activity.customStartTimeTexView.setVisibility(View.VISIBLE);
                } else {
                    activity.endTimeTexView.setVisibility(View.VISIBLE);
                    activity.startTimeTexView.setVisibility(View.VISIBLE);
                    activity.customEndTimeTexView.setVisibility(View.GONE);
                    activity.customStartTimeTexView.setVisibility(View.GONE);
                }
            } else {
                // Unselected tabs get the red bordered background and red text.
                cur.setBackgroundResource(R.drawable.border_bold_red_round);
                cur.setTextColor(activity.getResources().getColor(R.color.red11));
            }
        }
    }

}
