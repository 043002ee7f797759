package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Hide animation for the filter content: it is visible while it plays and made invisible when it
 * ends.
 */
class OrderMenuFilterHideAnimListener implements a_2.a_3 {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterHideAnimListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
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
        // INVISIBLE keeps the layout space, so the popup size does not jump after hiding.
        animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animator) {

    }
}
