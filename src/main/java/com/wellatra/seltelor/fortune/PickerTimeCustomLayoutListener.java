/*
 * Wires the custom layout of the export time picker. When customLayout receives the layout view,
 * the finish and cancel text views get handlers that either return data and close, or only close.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.pickerTime.CustomListener;

class PickerTimeCustomLayoutListener implements CustomListener {

    final ExportBillActivity activity;

    PickerTimeCustomLayoutListener(ExportBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        // Both ids must exist in the passed layout; otherwise findViewById returns null and the
        // listener calls below fail.
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(new PickerFinishClickListener(this));
        tvCancel.setOnClickListener(new PickerCancelClickListener(this));
    }

}
