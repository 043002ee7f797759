package com.wellatra.seltelor.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class TodayPagerAdapter extends FragmentStatePagerAdapter {

    final StatisticsTodayFragment fragment;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    TodayPagerAdapter(StatisticsTodayFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        fragments.add(new NearlyWeekGraph1Fragment());
        fragments.add(new NearlyWeekGraph2Fragment());
        fragments.add(new NearlyWeekGraph3Fragment());
        fragments.add(new NearlyWeekGraphPVFragment());
        fragments.add(new NearlyWeekGraphUVFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        fragment.viewPager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
