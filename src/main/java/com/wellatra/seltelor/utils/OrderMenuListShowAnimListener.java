package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.ListView;

import com.c.a.a_2;

/**
 * Show animation for the order list; both the container and the list are made visible at the
 * start.
 */
class OrderMenuListShowAnimListener implements a_2.a_3 {

    final OrderMenuListPopWindow popWindow;
    final View contentView;
    final ListView listView;
    OrderMenuListShowAnimListener(OrderMenuListPopWindow orderMenuListPopWindow, View orderFieldContentLayout, ListView orderFieldListView) {
        popWindow = orderMenuListPopWindow;
        contentView = orderFieldContentLayout;
        listView = orderFieldListView;
    }

    @Override
    public void a(a_2 animator) {
        popWindow.isAniming=true;
        contentView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {
        // Only the flag is cleared at the end; visibility stays as set at the start.
        popWindow.isAniming=false;
    }

    @Override
    public void c(a_2 animator) {

    }
}
