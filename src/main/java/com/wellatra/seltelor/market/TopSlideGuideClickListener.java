/*
 * Mirrors ShopSlideGuideClickListener: a tab picked on topSlideGuideMenu goes to slideGuideClick
 * with that menu first and shopSlideGuideMenu second.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.SlideGuideMenu;

class TopSlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {
    final BusinessShopActivity activity;

    TopSlideGuideClickListener(BusinessShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSlideGuideClick(int index) {
		activity.slideGuideClick(activity.topSlideGuideMenu, activity.shopSlideGuideMenu, index);
	}
}
