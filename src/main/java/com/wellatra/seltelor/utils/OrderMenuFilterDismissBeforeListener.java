/*
 * Before-dismiss hook for the order filter popup. It runs the popup's hiddenTopMenuAnim on the
 * filter_scroll_view found in the popup's content view at that moment, together with the arrow
 * image given at construction.
 */
package com.wellatra.seltelor.utils;

import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.CustomPopupWindow;

class OrderMenuFilterDismissBeforeListener implements CustomPopupWindow.OnDismissBeforeListener {

    final OrderMenuFilterPopWindow popWindow;
    final ImageView arrowView;
    OrderMenuFilterDismissBeforeListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow, ImageView righticonpoint) {
        popWindow = orderMenuFilterPopWindow;
        arrowView = righticonpoint;
    }

    @Override
    public void onDismissBefore() {
        popWindow.hiddenTopMenuAnim(popWindow.orderFieldPopupWindow.getContentView().findViewById(R.id.filter_scroll_view), arrowView);
    }
}
