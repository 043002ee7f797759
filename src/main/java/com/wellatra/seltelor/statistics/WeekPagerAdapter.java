/*
 * Feeds MonthPagerAdapter the five this-week graph fragments, in this order, bound to
 * StatisticsWeekFragment's viewPager.
 */
package com.wellatra.seltelor.statistics;

import android.support.v4.app.FragmentManager;

class WeekPagerAdapter extends MonthPagerAdapter {

    WeekPagerAdapter(StatisticsWeekFragment fragment, FragmentManager fm) {
        super(fm, fragment.viewPager, new ThisWeekGraph1Fragment(), new ThisWeekGraph2Fragment(),
                new ThisWeekGraph3Fragment(), new ThisWeekGraphPVFragment(), new ThisWeekGraphUVFragment());
    }
}
