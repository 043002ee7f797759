/*
 * Forwards each change of the select-all check box to the activity's current fragment as
 * allChecked(isChecked). When no fragment is current, the change is dropped.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.CompoundButton;

class CloudGoodsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CloudGoodsActivity activity;
    CloudGoodsCheckedChangeListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != activity.currFragment) {
            activity.currFragment.allChecked(isChecked);
        }
    }

}
