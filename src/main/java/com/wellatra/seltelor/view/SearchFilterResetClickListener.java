/*
 * Clears the delivery-place filter. It drops the GPS filter item, resets the location text status
 * with null, and restores the place views through resetDeliveryPlaceView.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class SearchFilterResetClickListener implements View.OnClickListener {

    final SearchFilterView filterView;

    SearchFilterResetClickListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onClick(View v) {
        filterView.gpsSearchFilterItemData = null;
        filterView.switchLocationTxtStatus(null);
        filterView.resetDeliveryPlaceView();
    }
}
