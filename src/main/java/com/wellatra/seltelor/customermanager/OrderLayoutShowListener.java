package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Makes orderLayout visible in a; b and c do nothing, so the layout is not hidden here.
 */
class OrderLayoutShowListener implements com.c.a.a_2.a_3 {
    final CustomerManagerActivity activity;

    OrderLayoutShowListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.orderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {

    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }
}
