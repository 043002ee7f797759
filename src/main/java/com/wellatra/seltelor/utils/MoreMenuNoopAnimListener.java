package com.wellatra.seltelor.utils;

import com.c.a.a_2;

/**
 * Animation listener whose callbacks all do nothing, used where a listener is required.
 */
class MoreMenuNoopAnimListener implements a_2.a_3 {

    final MoreMenuListPopWindow popWindow;
    MoreMenuNoopAnimListener(MoreMenuListPopWindow moreMenuListPopWindow) {
        popWindow = moreMenuListPopWindow;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
    }

    @Override
    public void c(a_2 animator) {
    }
}
