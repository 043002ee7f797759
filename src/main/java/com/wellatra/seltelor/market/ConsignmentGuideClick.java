/*
 * On a slide menu tap, smoothly moves the fragment's ViewPager to the page that
 * getLargePagePosition maps the tab index to. When isFromFound is set, the index is kept in
 * MENU_FOUND_INDEX.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.SlideGuideMenu;

class ConsignmentGuideClick implements SlideGuideMenu.SlideGuideClick {
    final ConsignmentFragment fragment;

    ConsignmentGuideClick(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlideGuideClick(int index) {
        fragment.viewPager.setCurrentItem(fragment.getLargePagePosition(index), true);
        if (fragment.isFromFound) {
            ConsignmentFragment.MENU_FOUND_INDEX = index;
        }
    }
}
