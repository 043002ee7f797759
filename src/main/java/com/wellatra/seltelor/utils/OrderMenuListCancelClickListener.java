/*
 * Click handler that only dismisses the owning OrderMenuListPopWindow, whichever view was clicked.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class OrderMenuListCancelClickListener implements View.OnClickListener {

    final OrderMenuListPopWindow popWindow;
    OrderMenuListCancelClickListener(OrderMenuListPopWindow orderMenuListPopWindow) {
        popWindow = orderMenuListPopWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.dismissPopWin();
    }
}
