package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from DeliverInfoActivity
 */
class DeliverInfoChooseCompanyClickListener implements android.view.View.OnClickListener {

    final DeliverInfoActivity activity;

    DeliverInfoChooseCompanyClickListener(DeliverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseExpressCompanyClick();
    }
}
