package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Makes the tips text visible when the animation calls a.
 */
class TipsShowAnimListener extends com.c.a.b_2 {
    final CustomerDetailActivity activity;

    TipsShowAnimListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }

}
