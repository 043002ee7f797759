/*
 * Click listener that finishes the given OfflineOrderDetailActivity.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

/**
 * 返回按钮
 */
class OfflineOrderDetailClickListener implements View.OnClickListener {

    final OfflineOrderDetailActivity activity;

    OfflineOrderDetailClickListener(OfflineOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the detail page and returns to whatever screen lies beneath it.
        activity.finish();
    }
}
