/*
 * Keeps the circle page indicator in step with the banner pager. When a page is selected, the
 * adapter maps the pager position to a page index, and the indicator is set to that index.
 */
package com.wellatra.seltelor.shopmamager;

import android.support.v4.view.ViewPager;

import com.wellatra.seltelor.adapters.ShopSignboardPagerAdapter;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

/**
 * 控制轮播图页码变化监听器
 */
class ShopDecorationPageChangeListener implements ViewPager.OnPageChangeListener {

	final ShopDecorationActivity activity;
	final CirclePageIndicator indicator;
	
	ShopDecorationPageChangeListener(ShopDecorationActivity activity,
			CirclePageIndicator indicator) {
		this.activity = activity;
		this.indicator = indicator;
	}
	
	/**
	 * Scroll progress and scroll state are not used; only page selection updates the indicator.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		ShopSignboardPagerAdapter adapter=(ShopSignboardPagerAdapter) activity.viewPager.getAdapter();
		// The indicator receives the adapter's mapped page index, not the raw pager position.
		indicator.setCurrentItem(adapter.getPageIndexByPosition(position));
	}

}
