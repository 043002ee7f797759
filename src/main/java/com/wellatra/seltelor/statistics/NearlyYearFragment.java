/*
 * One-year page reusing NearlyMonthFragment; its up neighbour is the seven-day page, whose own
 * down neighbour is this page.
 */
package com.wellatra.seltelor.statistics;

import android.support.v4.app.Fragment;

/**
 * 数据统计 近1年
 */
public class NearlyYearFragment extends NearlyMonthFragment {

    @Override
    String timeType() {
        return "nearly_a_year";
    }

    @Override
    Fragment upFragment() {
        return new NearlyWeekFragment();
    }

    @Override
    Fragment downFragment() {
        return new NearlyMonthFragment();
    }
}
