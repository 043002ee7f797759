/*
 * Each tab selection logs a tap with the page name and tab tag. Only when the index differs from
 * mCurrentPosition does it store the index and show the cached item for that tab, without a new
 * request.
 */
package com.wellatra.seltelor.module.v4.statistic;

import android.support.design.widget.TabLayout;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;

class StatisticTabSelectListener implements TabLayout.OnTabSelectedListener{
    final CashStatisticActivity activity;

    StatisticTabSelectListener(CashStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(),
                activity.getTapType(tab.getPosition()),"tap",null);

        // Selecting the tab already shown changes nothing here. Reselection goes to the empty
        // onTabReselected.
        if(activity.mCurrentPosition != tab.getPosition()){
            activity.mCurrentPosition = tab.getPosition();
            activity.changeData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
