package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from ModifyConsigneeInfoActivity
 */
class ModifyConsigneeAddressClickListener implements android.view.View.OnClickListener {

    final ModifyConsigneeInfoActivity activity;

    ModifyConsigneeAddressClickListener(ModifyConsigneeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressClick();
    }
}
