/*
 * Before-dismiss hook for the order list popup that plays its hiddenTopMenuAnim on the list, arrow
 * and content views captured at construction. Unlike the filter hook, it keeps the views it was
 * given instead of looking them up in the content view when the popup is dismissed.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellatra.seltelor.view.CustomPopupWindow;

class OrderMenuListDismissBeforeListener implements CustomPopupWindow.OnDismissBeforeListener {

    final OrderMenuListPopWindow popWindow;
    final ListView listView;
    final ImageView arrowView;
    final View contentView;
    OrderMenuListDismissBeforeListener(OrderMenuListPopWindow orderMenuListPopWindow, ListView orderFieldListView, ImageView righticonpoint, View orderFieldContentLayout) {
        popWindow=orderMenuListPopWindow;
        listView = orderFieldListView;
        arrowView = righticonpoint;
        contentView = orderFieldContentLayout;
    }

    @Override
    public void onDismissBefore() {
        popWindow.hiddenTopMenuAnim(listView, arrowView, contentView);
    }
}
