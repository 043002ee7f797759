package com.wellatra.seltelor.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.wellatra.seltelor.view.JazzyViewPager.JazzyViewPager;

import java.util.Arrays;
import java.util.List;

class MonthPagerAdapter extends FragmentStatePagerAdapter {

    final JazzyViewPager viewPager;
    private List<Fragment> fragments;

    MonthPagerAdapter(StatisticsMonthFragment fragment, FragmentManager fm) {
        this(fm, fragment.viewPager, new ThisMonthGraph1Fragment(), new ThisMonthGraph2Fragment(),
                new ThisMonthGraph3Fragment(), new ThisMonthGraphPVFragment(), new ThisMonthGraphUVFragment());
    }

    MonthPagerAdapter(FragmentManager fm, JazzyViewPager viewPager, Fragment... pages) {
        super(fm);
        this.viewPager = viewPager;
        this.fragments = Arrays.asList(pages);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        viewPager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
