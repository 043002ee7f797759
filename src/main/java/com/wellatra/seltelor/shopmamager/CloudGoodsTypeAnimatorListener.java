package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * Shows the type panel and sets isAniming while the panel animates.
 */
class CloudGoodsTypeAnimatorListener implements com.c.a.a_2.a_3 {

    final CloudGoodsActivity activity;

    CloudGoodsTypeAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 arg0) {
        activity.isAniming = true;
        activity.typeRelay.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 arg0) {
        activity.isAniming = false;
    }

    @Override
    public void c(com.c.a.a_2 arg0) {

    }
}
