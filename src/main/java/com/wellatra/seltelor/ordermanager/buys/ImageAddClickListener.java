/*
 * Passes the photo row's add tap straight to RequestRefundActivity.startSelectImageActivity and
 * keeps no state of its own.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.view.DragLinearView;

class ImageAddClickListener implements DragLinearView.OnAddClickListener {

    final RequestRefundActivity activity;
    ImageAddClickListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        activity.startSelectImageActivity();
    }
}
