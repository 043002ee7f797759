/*
 * Keeps the photo viewer's selected state in step with paging: each newly selected page calls
 * switchSelectedStatus, without passing the index; scroll progress and scroll state changes are
 * ignored.
 */
package com.wellatra.seltelor.market;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowAlbumsPhotoActivity activity;

    PhotoPageChangeListener(ShowAlbumsPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int index, float offset, int offsetPixel) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.switchSelectedStatus();
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}
}
