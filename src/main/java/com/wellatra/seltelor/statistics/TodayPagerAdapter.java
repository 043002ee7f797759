/*
 * Feeds MonthPagerAdapter the five seven-day graph fragments, in this order, bound to
 * StatisticsTodayFragment's viewPager.
 */
package com.wellatra.seltelor.statistics;

import android.support.v4.app.FragmentManager;

class TodayPagerAdapter extends MonthPagerAdapter {

    TodayPagerAdapter(StatisticsTodayFragment fragment, FragmentManager fm) {
        super(fm, fragment.viewPager, new NearlyWeekGraph1Fragment(), new NearlyWeekGraph2Fragment(),
                new NearlyWeekGraph3Fragment(), new NearlyWeekGraphPVFragment(), new NearlyWeekGraphUVFragment());
    }
}
