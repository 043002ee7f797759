package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves the guide menu's top margin on each animation frame.
 */
class CloudGoodsTopMarginAnimatorListener implements com.c.a.ad.b_2 {
    final CloudGoodsActivity activity;

    CloudGoodsTopMarginAnimatorListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void a(com.c.a.ad arg0) {
        Integer value = (Integer) arg0.h();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.slideGuideMenu.getLayoutParams();
        params.topMargin = value;
        activity.slideGuideMenu.setLayoutParams(params);
        // The menu is hidden once its top margin equals minus the top bar's height.
        if (value == -activity.topReLay.getMeasuredHeight()) {
            activity.slideGuideMenu.setVisibility(View.INVISIBLE);
        }
    }
}//end class
