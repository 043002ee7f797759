/*
 * Closes the activity's add-goods dialog on click and does nothing else.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

class CloudGoodsDismissClickListener implements View.OnClickListener {

    final CloudGoodsActivity activity;
    CloudGoodsDismissClickListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAddGoodsDialog();
    }

}
