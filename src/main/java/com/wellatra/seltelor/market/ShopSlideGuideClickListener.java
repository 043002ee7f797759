/*
 * Passes a tab index picked on shopSlideGuideMenu to slideGuideClick, with that menu first and
 * topSlideGuideMenu second; TopSlideGuideClickListener passes them the other way round.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.SlideGuideMenu;

class ShopSlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {
    final BusinessShopActivity activity;

    ShopSlideGuideClickListener(BusinessShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSlideGuideClick(int index) {
		activity.slideGuideClick(activity.shopSlideGuideMenu, activity.topSlideGuideMenu, index);
	}
}
