package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * The type panel stays visible during the hide animation and becomes INVISIBLE when it ends.
 */
class CloudGoodsTypeHideAnimatorListener implements com.c.a.a_2.a_3 {

    final CloudGoodsActivity activity;

    CloudGoodsTypeHideAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 arg0) {
        activity.isAniming = true;
        activity.typeRelay.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 arg0) {
        activity.typeRelay.setVisibility(View.INVISIBLE);
        activity.isAniming = false;
    }

    @Override
    public void c(com.c.a.a_2 arg0) {

    }
}
