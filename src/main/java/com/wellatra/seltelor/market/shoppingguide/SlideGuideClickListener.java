/*
 * Passes tab clicks from the SlideGuideMenu to the activity. It updates the shared selectedIndex
 * and switches pages only when the clicked tab differs from the current one.
 */
package com.wellatra.seltelor.market.shoppingguide;

import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 *
 *
 * @Description: 切换按钮 点击监听
 */
class SlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {

    final GoodsCategoriesActivity activity;

    SlideGuideClickListener(GoodsCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int position) {
        // A click on the current tab does nothing, so no page statistic is logged for it.
        if (activity.selectedIndex != position) {
            activity.selectedIndex = position;
            activity.switchFragment(position);
        }
    }
}
