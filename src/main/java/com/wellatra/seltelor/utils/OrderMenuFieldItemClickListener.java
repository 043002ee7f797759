/*
 * Handles a tap on an order-field row. It dismisses the popup, marks that row as selected in the
 * adapter, then passes the row's string and position to the popup's optional listener.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.AdapterView;

class OrderMenuFieldItemClickListener implements AdapterView.OnItemClickListener {

    final OrderMenuListPopWindow popWindow;
    OrderMenuFieldItemClickListener(OrderMenuListPopWindow orderMenuListPopWindow) {
        popWindow = orderMenuListPopWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popWindow.dismissPopWin();
        //更改orderFieldList键值的selected
        popWindow.orderFieldAdapter.setSelectedPosition(position);
        // Redraws the rows so the selection mark moves to the tapped position.
        popWindow.orderFieldAdapter.notifyDataSetChanged();
        String strFieldItem = popWindow.orderFieldAdapter.getItem(position);
        if (popWindow.onItemClickListener != null) {
            popWindow.onItemClickListener.onItemClick(strFieldItem, position);
        }
    }
}
