/*
 * Passes the type of a tapped slide guide menu entry to the activity, which switches to the
 * fragment for that type.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.view.SlideGuideMenu;

class ShopDecorationSlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {

    final ShopDecorationV1_2Activity activity;
    ShopDecorationSlideGuideClickListener(ShopDecorationV1_2Activity ac) {
        this.activity = ac;
    }

    @Override
    public void onSlideGuideClick(int type) {
        activity.switchFragment(type);
    }
}
