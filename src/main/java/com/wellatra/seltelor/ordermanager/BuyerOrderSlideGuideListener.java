package com.wellatra.seltelor.ordermanager;

import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * from BuyerShopOrderActivity
 */
class BuyerOrderSlideGuideListener implements SlideGuideMenu.SlideGuideClick {

    final BuyerShopOrderActivity activity;

    BuyerOrderSlideGuideListener(BuyerShopOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int position) {
        if (activity.selectedIndex != position) {
            activity.switchFragment(position);
            activity.selectedIndex = position;
        }
    }
}
