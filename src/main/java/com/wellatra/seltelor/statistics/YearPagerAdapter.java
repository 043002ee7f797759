/*
 * Like the week adapter, but with only two this-year graph fragments, for StatisticsYearFragment's
 * viewPager.
 */
package com.wellatra.seltelor.statistics;

import android.support.v4.app.FragmentManager;

class YearPagerAdapter extends MonthPagerAdapter {

    YearPagerAdapter(StatisticsYearFragment fragment, FragmentManager fm) {
        super(fm, fragment.viewPager, new ThisYearGraph1Fragment(), new ThisYearGraph2Fragment());
    }
}
