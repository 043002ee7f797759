/*
 * Timer task that posts a banner switch to the UI thread, because the timer runs on its own thread
 * and views must be changed on the UI thread.
 */
package com.wellatra.seltelor.shopmamager;

import java.util.TimerTask;

/**
 * 控制轮播图定时切换
 */
class ShopDecorationBannerTimerTask extends TimerTask {
	
	final ShopDecorationActivity activity;

	ShopDecorationBannerTimerTask(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ShopDecorationBannerSwitchTask(this));
	}
}
