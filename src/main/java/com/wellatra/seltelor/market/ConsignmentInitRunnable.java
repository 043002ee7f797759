/*
 * Runnable that finishes ConsignmentFragment's first setup. It lays out the slide menu again,
 * refreshes the first page directly when the pager and defaultIndex are both 0, then selects the
 * default tab.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.adapters.ConsignmentFragmentPagerAdapter;

class ConsignmentInitRunnable implements Runnable {
    final ConsignmentFragment fragment;

    ConsignmentInitRunnable(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slideGuideMenu.requestLayout();
        if(fragment.viewPager.getCurrentItem() == 0 && fragment.defaultIndex == 0){
            ConsignmentFragmentPagerAdapter cfpa = (ConsignmentFragmentPagerAdapter) fragment.viewPager.getAdapter();
            // The count check keeps an empty adapter from being indexed, and only a
            // ProsperousPuFragment in that slot is refreshed.
            if(cfpa.getCount() > fragment.defaultIndex && cfpa.getFragmentList().get(fragment.defaultIndex) instanceof ProsperousPuFragment){
                ((ProsperousPuFragment)cfpa.getFragmentList().get(fragment.defaultIndex)).refresh();
            }
        }
        // Going through the menu's own click callback runs the same page switch as a user tap.
        fragment.slideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(fragment.defaultIndex);
    }
}
