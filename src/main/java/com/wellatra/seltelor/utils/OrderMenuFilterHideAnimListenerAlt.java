package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Same hide behaviour: visible during the animation, invisible and not animating after it.
 */
class OrderMenuFilterHideAnimListenerAlt implements a_2.a_3 {

    final OrderMenuFilterPopWindow popWindow;
    final View animatedView;

    OrderMenuFilterHideAnimListenerAlt(OrderMenuFilterPopWindow orderMenuFilterPopWindow, View filterContentLayout) {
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
        animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animator) {

    }
}
