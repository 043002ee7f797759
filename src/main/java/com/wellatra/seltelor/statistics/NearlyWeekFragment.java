/*
 * Seven-day page reusing NearlyMonthFragment, overriding only its range key and the two range
 * pages named as its up and down neighbours.
 */
package com.wellatra.seltelor.statistics;

import android.support.v4.app.Fragment;

/**
 * 数据统计 近7天
 */
public class NearlyWeekFragment extends NearlyMonthFragment {

    @Override
    String timeType() {
        return "nearly_a_week";
    }

    @Override
    Fragment upFragment() {
        return new NearlyMonthFragment();
    }

    @Override
    Fragment downFragment() {
        return new NearlyYearFragment();
    }
}
