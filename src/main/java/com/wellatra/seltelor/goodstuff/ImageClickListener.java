/*
 * Opens the image detail screen for the tapped grid cell with request code 1001. It passes the
 * product, the current states of the price and QR-code switches, and the position map.
 */
package com.wellatra.seltelor.goodstuff;

import com.wellatra.seltelor.adapters.MultiImageShareAdapter;

class ImageClickListener implements MultiImageShareAdapter.ShowImageDetailListener {
    final MultiImageShareActivity activity;

    ImageClickListener(MultiImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ViewClick(String arg, int position) {
        // Stored on the activity first; that same field is then passed as the starting position.
        activity.clickPosition = position;
        MultiImageDetailActivity
                .startActivity(activity, 1001, activity.resultMarketProduct, activity.image_priceSBtn.isChecked(), activity.image_qrcodeSBtn.isChecked(), activity.positionMap, activity.clickPosition);
    }
}
