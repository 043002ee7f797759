/*
 * Routes each click on its view to the consignee activity's saveClick; it keeps no state beyond
 * that activity reference.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final ModifyConsigneeInfoActivity modifyConsigneeActivity;

    SaveClickListener(ModifyConsigneeInfoActivity modifyConsigneeActivity) {
        this.modifyConsigneeActivity = modifyConsigneeActivity;
    }

    @Override
    public void onClick(View v) {
        modifyConsigneeActivity.saveClick();
    }
}
