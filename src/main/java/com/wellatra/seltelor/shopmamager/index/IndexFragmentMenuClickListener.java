/*
 * Fires the slide guide menu's own click callback for entry 1, which is the same entry
 * ShopIndexActivity's iv_xpsj header button selects.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * 跳转到小铺实景的按钮点击监听
 */
class IndexFragmentMenuClickListener implements View.OnClickListener {

    final IndexFragment outerFragment;

    IndexFragmentMenuClickListener(IndexFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        SlideGuideMenu menu = (SlideGuideMenu) outerFragment.getActivity().findViewById(R.id.shopIndexSlideGuideMenu);
        // findViewById returns null when the hosting activity's layout has no such id; in that
        // case the click does nothing.
        if (menu != null) {
            menu.getOnSlideGuideClick().onSlideGuideClick(1);
        }
    }
}
