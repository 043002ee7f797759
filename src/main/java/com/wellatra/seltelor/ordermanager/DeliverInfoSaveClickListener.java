package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from DeliverInfoActivity
 */
class DeliverInfoSaveClickListener implements android.view.View.OnClickListener {

    final DeliverInfoActivity activity;

    DeliverInfoSaveClickListener(DeliverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
