package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Same behaviour as the other filter show listener: visible at start, flag cleared at end.
 */
class OrderMenuFilterShowAnimListenerAlt implements a_2.a_3 {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterShowAnimListenerAlt(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
        popWindow = orderMenuFilterPopWindow;
        animatedView = filterContentLayout;
    }

    @Override
    public void a(a_2 animator) {
        popWindow.isAniming = true;
        animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {
        popWindow.isAniming = false;
    }

    @Override
    public void c(a_2 animator) {

    }
}
