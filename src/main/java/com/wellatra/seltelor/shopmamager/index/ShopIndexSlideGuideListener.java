/*
 * Switches the shop index to the tapped guide tab. switchFragment runs only when the index differs
 * from currPosition, and currPosition is then set to the tapped index.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.view.SlideGuideMenu;

class ShopIndexSlideGuideListener implements SlideGuideMenu.SlideGuideClick {
    final ShopIndexActivity activity;

    ShopIndexSlideGuideListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int index) {
        if (activity.currPosition != index)
            activity.switchFragment(index);
        activity.currPosition = index;
    }
}
