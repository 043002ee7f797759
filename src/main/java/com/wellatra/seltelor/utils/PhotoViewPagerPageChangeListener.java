/*
 * Keeps the indicator dots in step with the pager by highlighting one indicator for each page
 * selected.
 */
package com.wellatra.seltelor.utils;

import android.support.v4.view.ViewPager;

class PhotoViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoViewPagerPopWindow popWindow;
    PhotoViewPagerPageChangeListener(PhotoViewPagerPopWindow photoViewPagerPopWindow) {
        popWindow  = photoViewPagerPopWindow;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index inside the indicators array; with 3 indicators, page 4 maps
        // to indicator 1.
        popWindow.setIndicatorBackground(position % popWindow.indicators.length);
    }
}
