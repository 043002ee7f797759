package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves the guide menu's top margin during its show animation.
 */
class CloudGoodsMenuMarginAnimatorListener implements com.c.a.ad.b_2 {
    final CloudGoodsActivity activity;

    CloudGoodsMenuMarginAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.ad arg0) {
        Integer value = (Integer) arg0.h();
        // The menu is made visible when the margin reaches 0.
        if (value == 0) {
            activity.slideGuideMenu.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.slideGuideMenu.getLayoutParams();
        params.topMargin = value;
        activity.slideGuideMenu.setLayoutParams(params);
    }
}
