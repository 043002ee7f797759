/*
 * Pager adapter over a list of fragments, one page per entry, which keeps the ViewPager so
 * subclasses can reach it through getViewPager.
 */
package com.wellatra.seltelor.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments = new ArrayList<Fragment>();

    protected ViewPager viewPager;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager pager) {
        super(fm);
        // A null list keeps the empty default, so getCount returns 0; a non-null list is used as
        // given, not copied.
        if (fragments != null) {
            this.fragments = fragments;
        }
        this.viewPager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
