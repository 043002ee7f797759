/*
 * Tells IndShowAlbumsPhotoActivity to refresh its selection state each time the ViewPager selects
 * a new page; the scroll callbacks are left empty.
 */
package com.wellatra.indiana.icenter;

import android.support.v4.view.ViewPager;

class AlbumsPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final IndShowAlbumsPhotoActivity activity;

	AlbumsPhotoPageChangeListener(IndShowAlbumsPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixel) {
	}

	@Override
	public void onPageSelected(int index) {
		// The selected index is not passed on, because switchSelectedStatus takes no argument.
		activity.switchSelectedStatus();
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}
}
