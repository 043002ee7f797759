/*
 * Forwards a compound button's new checked state to the activity's allChecked, but only while the
 * activity's isAllOperation flag is true; changes made while it is false are ignored.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.CompoundButton;

class BatchAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsBatchManageActivity activity;

    BatchAllCheckListener(GoodsBatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.isAllOperation) {
            activity.allChecked(isChecked);
        }
    }
}
