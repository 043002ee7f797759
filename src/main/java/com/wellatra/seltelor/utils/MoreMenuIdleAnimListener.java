package com.wellatra.seltelor.utils;

import com.c.a.a_2;

/**
 * Another listener whose callbacks all do nothing.
 */
class MoreMenuIdleAnimListener implements a_2.a_3 {

    final MoreMenuListPopWindow popWindow;
    MoreMenuIdleAnimListener(MoreMenuListPopWindow moreMenuListPopWindow) {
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
