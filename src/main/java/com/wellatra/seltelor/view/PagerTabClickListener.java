/*
 * Holds one tab's fixed position, so each tab needs its own instance. A tap moves the strip's
 * pager to that page.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * 分页导航Item点击监听
 */
class PagerTabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip pagerStrip;
    final int position;

    PagerTabClickListener(PagerSlidingTabStrip strip, int position) {
        this.pagerStrip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        pagerStrip.pager.setCurrentItem(position);
    }
}
