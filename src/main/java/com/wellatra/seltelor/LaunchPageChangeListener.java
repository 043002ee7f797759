/*
 * Records the index of the page the user lands on in the launch pager into the activity's
 * currentIndex, ignoring scroll progress and scroll-state changes.
 */
package com.wellatra.seltelor;

import android.support.v4.view.ViewPager;

class LaunchPageChangeListener implements ViewPager.OnPageChangeListener {
    final LaunchViewsActivity activity;

    LaunchPageChangeListener(LaunchViewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        activity.currentIndex = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
