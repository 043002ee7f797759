/*
 * Opens the self-run goods add screen when its view is clicked, passing request code 101, and then
 * asks the owning activity to dismiss its add-goods dialog.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

import com.wellatra.seltelor.market.AddSelfRunActivity;

class CloudGoodsAddGoodsClickListener implements View.OnClickListener {
    final CloudGoodsActivity activity;
    CloudGoodsAddGoodsClickListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        AddSelfRunActivity.startAddActivityForResult(activity, 101);
        activity.dismissAddGoodsDialog();
    }
}
