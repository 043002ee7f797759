package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Marks the filter popup as animating while it shows, and makes the content visible as the
 * animation starts.
 */
class OrderMenuFilterShowAnimListener implements a_2.a_3 {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterShowAnimListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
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
        // Clears the flag at the end; the content stays visible.
        popWindow.isAniming = false;
    }

    @Override
    public void c(a_2 animator) {

    }
}
