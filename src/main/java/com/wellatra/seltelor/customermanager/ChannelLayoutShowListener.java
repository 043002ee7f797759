package com.wellatra.seltelor.customermanager;

import android.view.View;

/**
 * Makes channelLayout visible in a; b and c do nothing, so the layout is not hidden here.
 */
class ChannelLayoutShowListener implements com.c.a.a_2.a_3 {
    final CustomerManagerActivity activity;

    ChannelLayoutShowListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        activity.channelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {

    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }
}
