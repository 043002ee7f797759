package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Fades the menu in; isAniming is true from start to end.
 */
class ShowAnimatorListener implements a_2.a_3 {
    final GoodsMenuSelectPopWindow window;
    final View view;
    final View view1;

    ShowAnimatorListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View view2, View view3) {
        window = goodsmenuselectpopwindow;
        view = view2;
        view1 = view3;
    }

    @Override public void a(a_2 animator) {
        window.isAniming = true;
        // Alpha is zeroed before showing so the view does not flash at full opacity.
        view.setAlpha(0F);
        view.setVisibility(0);
        view1.setVisibility(0);
    }

    @Override
    public void b(a_2 animator) {
        view.setAlpha(1F);
        window.isAniming = false;
    }

    /**
     * Cancel leaves isAniming set.
     */
    @Override public void c(a_2 animator) {}
}
