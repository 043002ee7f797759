package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Shows channelLayout in a and makes it INVISIBLE in b; c does nothing.
 */
class ChannelLayoutToggleListener implements com.c.a.a_2.a_3 {
    final CustomerManagerActivity activity;

    ChannelLayoutToggleListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.channelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        activity.channelLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }
}
