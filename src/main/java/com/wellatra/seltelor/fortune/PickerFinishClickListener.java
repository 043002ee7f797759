/*
 * Finish button handler for the export time picker. It asks the picker to return its data and then
 * dismisses it, in that order.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class PickerFinishClickListener implements View.OnClickListener {

    final PickerTimeCustomLayoutListener outer;

    PickerFinishClickListener(PickerTimeCustomLayoutListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.pickerTime.returnData();
        outer.activity.pickerTime.dismiss();
    }

}
