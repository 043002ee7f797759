package com.wellatra.seltelor.statistics;

import android.support.v4.view.ViewPager;

class NearlyMonthPageListener extends ViewPager.SimpleOnPageChangeListener {

    final StatisticsBaseFragment fragment;

    NearlyMonthPageListener(StatisticsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setmPageIndex(position);
    }
}
