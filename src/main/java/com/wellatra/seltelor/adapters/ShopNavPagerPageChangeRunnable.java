/*
 * Runs on the UI thread and moves the outer adapter's slideshow pager to the given index with a
 * smooth scroll. The pager field is read when this runs, not when it is posted.
 */
package com.wellatra.seltelor.adapters;

class ShopNavPagerPageChangeRunnable implements Runnable {
	final ShopNavPagerAutoScrollTask task;
	final int                        index;

	ShopNavPagerPageChangeRunnable(ShopNavPagerAutoScrollTask task, int index) {
		this.task = task;
		this.index = index;
	}

	@Override
	public void run() {
		task.adapter.slideShowViewPager.setCurrentItem(index, true);
	}
}
