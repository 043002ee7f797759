/*
 * Advances the banner pager by one page on each run. When the next page would pass the last real
 * image, it starts the activity's wrap-around animation instead.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.adapters.ShopSignboardPagerAdapter;

/**
 * 轮播图切换任务
 */
class ShopDecorationBannerSwitchTask implements Runnable {
	
	final ShopDecorationBannerTimerTask timerTask;

	ShopDecorationBannerSwitchTask(ShopDecorationBannerTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		ShopSignboardPagerAdapter adapter = (ShopSignboardPagerAdapter) timerTask.activity.viewPager
				.getAdapter();
		int size = adapter.getDataCount();
		// With zero or one image there is nothing to rotate, so nothing happens.
		if (size > 1) {
			int next = timerTask.activity.viewPager.getCurrentItem() + 1;
			// For example, size 3 and current item 2 give next 3, and 3 % 3 == 0, so the switch
			// animation runs instead of paging.
			if (next % size == 0) {//最后一张后需要切换到第一张
				timerTask.activity.startSwitchAnim();
			} else {//正常情况下轮播
				timerTask.activity.viewPager.setCurrentItem(next, true);
			}
		}
	}
}
