package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * Shows the tip text during its animation and hides it once the animation ends.
 */
class ShopManagerTipsVisibilityAnimatorListener extends com.c.a.b_2 {
    final ShopManagerActivity activity;
    ShopManagerTipsVisibilityAnimatorListener(ShopManagerActivity ac) {
        this.activity = ac;
    }

    @Override
    public void a(com.c.a.a_2 arg0) {
        // 动画开始后可见
        activity.tipsTxtView
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 arg0) {
        // 结束动画后隐藏
        activity.tipsTxtView
                .setVisibility(View.INVISIBLE);
    }
}//end class
