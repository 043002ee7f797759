package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Shows orderLayout in a and makes it INVISIBLE in b; c does nothing.
 */
class OrderLayoutToggleListener implements com.c.a.a_2.a_3 {
    final CustomerManagerActivity activity;

    OrderLayoutToggleListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.orderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        activity.orderLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }
}
