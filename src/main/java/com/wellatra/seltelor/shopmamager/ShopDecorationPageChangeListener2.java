/*
 * Reacts only when a page is selected in the template view pager: it updates the previous/next
 * buttons, then switches the shown views. The scroll callbacks are left empty.
 */
package com.wellatra.seltelor.shopmamager;

import android.support.v4.view.ViewPager;

/**
 * 首页版式翻页监听
 */
class ShopDecorationPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final ShopDecorationV1_2Fragment fragment;

    ShopDecorationPageChangeListener2(ShopDecorationV1_2Fragment v12Fragment) {
        this.fragment = v12Fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        fragment.switchPreNextBtnState();
        fragment.switchViews();
    }
}//end class
