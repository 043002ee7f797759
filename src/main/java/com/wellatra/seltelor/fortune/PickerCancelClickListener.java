/*
 * Cancel button handler for the export time picker. It dismisses the picker, reached through the
 * outer layout listener's activity, without returning data.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class PickerCancelClickListener implements View.OnClickListener {

    final PickerTimeCustomLayoutListener outer;

    PickerCancelClickListener(PickerTimeCustomLayoutListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.pickerTime.dismiss();
    }

}
