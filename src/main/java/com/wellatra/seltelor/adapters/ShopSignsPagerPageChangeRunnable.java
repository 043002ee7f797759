/*
 * Runs on the UI thread to move the outer adapter's slideshow pager to the chosen index with a
 * smooth scroll. The pager is read at run time.
 */
package com.wellatra.seltelor.adapters;

class ShopSignsPagerPageChangeRunnable implements Runnable {

	final ShopSignsPagerAutoScrollTask task;
	final int                          index;

	ShopSignsPagerPageChangeRunnable(ShopSignsPagerAutoScrollTask task, int index) {
		this.task = task;
		this.index = index;
	}

	@Override
	public void run() {
		task.adapter.slideShowViewPager.setCurrentItem(index, true);
	}
}
