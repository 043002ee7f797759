package com.wellatra.seltelor.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class MonthPagerAdapter extends FragmentStatePagerAdapter {

    final StatisticsMonthFragment fragment;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    MonthPagerAdapter(StatisticsMonthFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        fragments.add(new ThisMonthGraph1Fragment());
        fragments.add(new ThisMonthGraph2Fragment());
        fragments.add(new ThisMonthGraph3Fragment());
        fragments.add(new ThisMonthGraphPVFragment());
        fragments.add(new ThisMonthGraphUVFragment());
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
