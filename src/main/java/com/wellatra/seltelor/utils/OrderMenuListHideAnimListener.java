package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.ListView;

import com.c.a.a_2;

/**
 * Hide animation for the order list: both views stay visible while it plays, then become invisible
 * and the flag clears.
 */
class OrderMenuListHideAnimListener implements a_2.a_3 {

    final OrderMenuListPopWindow popWindow;
    final View contentView;
    final ListView listView;
    OrderMenuListHideAnimListener(OrderMenuListPopWindow orderMenuListPopWindow, View orderFieldContentLayout, ListView orderFieldListView) {
        popWindow=orderMenuListPopWindow;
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
        popWindow.isAniming=false;
        contentView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animator) {

    }
}
