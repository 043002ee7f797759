package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Shows the tips text in a and hides it in b, keeping its visibility in step with the animation.
 */
class TipsToggleAnimListener extends com.c.a.b_2 {
    final CustomerDetailActivity activity;

    TipsToggleAnimListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        activity.tipsTxtView.setVisibility(View.INVISIBLE);
    }
}
