/*
 * Keeps ConsignmentFragment's slide menu in step with its ViewPager. Each selected page marks its
 * menu item, is stored in MENU_FOUND_INDEX when isFromFound is set, and schedules a menu scroll
 * 150 ms later.
 */
package com.wellatra.seltelor.market;

import android.support.v4.view.ViewPager;

class ConsignmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final ConsignmentFragment fragment;

    ConsignmentPageChangeListener(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.isFromFound) {
            ConsignmentFragment.MENU_FOUND_INDEX = position;
        }
        fragment.slideGuideMenu.setSelected(position);
        // 延迟滚动菜单，使选中项可见
		fragment.slideGuideMenu.postDelayed(new ConsignmentMenuScrollRunnable(this, position), 150L);

    }

}
