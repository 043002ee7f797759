/*
 * Receives the date chosen in the export time picker and formats it as yyyy-MM-dd. It stores the
 * result as the start or end time according to the activity's timeTag and shows it in the view
 * passed with the selection.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.view.pickerTime.TimePickerView;

import java.util.Date;

class ExportBillTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    final ExportBillActivity activity;

    ExportBillTimeSelectListener(ExportBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        String time = DateUtil.toPattern(date, "yyyy-MM-dd");
        // A timeTag of 0 sets the start and 1 sets the end. Any other value changes neither time,
        // but the text is still written below; v must be a TextView for that cast.
        if (0 == activity.timeTag) {
            activity.startTime = time;
        } else if (1 == activity.timeTag) {
            activity.endTime = time;
        }
        ((TextView) v).setText(time);
    }

}
