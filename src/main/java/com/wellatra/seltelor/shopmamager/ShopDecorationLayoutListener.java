/*
 * Records the view pager's size on global layout and builds the pager from it. This callback fires
 * on every layout pass.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.ViewTreeObserver;

class ShopDecorationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShopDecorationV1_2Fragment fragment;

    ShopDecorationLayoutListener(ShopDecorationV1_2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // While either stored size is 0, the current size is copied and initViewPager runs again.
        // Once both sizes are non-zero, later layouts do nothing.
        if (fragment.viewPagerWidth == 0 || fragment.viewPagerHeight == 0) {

            fragment.viewPagerWidth = fragment.viewPager.getWidth();
            fragment.viewPagerHeight = fragment.viewPager.getHeight();

            fragment.initViewPager();
        }
    }
}
