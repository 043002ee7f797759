/*
 * Timer tick that advances the adapter's slideshow pager by one page, wrapping to the first. If no
 * pager or pager adapter is set, it stops the timer instead.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import java.util.TimerTask;

class ShopNavPagerAutoScrollTask extends TimerTask {
	final ShopNavPagerAdapter adapter;

	ShopNavPagerAutoScrollTask(ShopNavPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (null == adapter.slideShowViewPager || null == adapter.slideShowViewPager.getAdapter()) {
			adapter.endTimer();
			return;
		}
		int position = adapter.slideShowViewPager.getCurrentItem();
		// With 3 pages, current item 2 gives 0 and current item 0 gives 1.
		position = position >= adapter.slideShowViewPager.getAdapter().getCount() - 1 ? 0 : position + 1;
		// The page change must run on the UI thread; if the context is not an Activity, this tick
		// does nothing.
		if (adapter.context instanceof Activity) {
			((Activity) adapter.context).runOnUiThread(new ShopNavPagerPageChangeRunnable(this, position));
		}
	}
}
