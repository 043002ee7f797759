/*
 * Handles a tap on a delivery-place TextView in SearchFilterView as a toggle. If the tapped view
 * is already selected, it is deselected. Otherwise every earlier choice is deselected and the
 * tapped view becomes the only selection, and its text is passed to switchLocationTxtStatus.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.TextView;

class DeliveryPlaceClickListener implements View.OnClickListener {

    final SearchFilterView filterView;

    DeliveryPlaceClickListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onClick(View v) {
        // gpsSearchFilterItemData is cleared on every tap, whether the tap selects or deselects.
        filterView.gpsSearchFilterItemData = null;
        TextView itemTxtView = (TextView) v;
        if (filterView.selectedDeliveryPlaceTxtViewList.contains(itemTxtView)) {
            //已选， 则取消选中， 并移除
            filterView.selectedDeliveryPlaceTxtViewList.remove(itemTxtView);
            filterView.switchTxtStyle(itemTxtView, true);
            // Null is passed because no place is chosen after this deselection.
            filterView.switchLocationTxtStatus(null);
        } else {
            // Each previous choice gets the unselected style back before the list is cleared, so
            // only the tapped view shows as selected.
            for (TextView itemTxtItem : filterView.selectedDeliveryPlaceTxtViewList) {
                filterView.switchTxtStyle(itemTxtItem, true);
            }
            filterView.selectedDeliveryPlaceTxtViewList.clear();

            filterView.selectedDeliveryPlaceTxtViewList.add(itemTxtView);
            filterView.switchTxtStyle(itemTxtView, false);
            filterView.switchLocationTxtStatus(itemTxtView.getText().toString());
        }
    }
}
