package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * Makes the tip text visible as its animation starts.
 */
class ShopManagerTipsAnimatorListener extends com.c.a.b_2 {
    final ShopManagerActivity activity;

    ShopManagerTipsAnimatorListener(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 arg0) {
        // 动画开始后可见
        activity.tipsTxtView.setVisibility(View.VISIBLE);
    }
}//end class
