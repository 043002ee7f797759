/*
 * On click, opens the consignment screen with request code 101 and then dismisses the add-goods
 * dialog held by the activity.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

import com.wellatra.seltelor.market.ConsignmentActivity;

class CloudGoodsConsignmentClickListener implements View.OnClickListener {
    final CloudGoodsActivity activity;
    CloudGoodsConsignmentClickListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        ConsignmentActivity.startActivityForResultMenuIndex(activity, 101);
        activity.dismissAddGoodsDialog();
    }
}
