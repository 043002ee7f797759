/*
 * Supplies page titles for a fragment pager from a title list given alongside the fragments,
 * falling back to the base adapter's title when the list is null or has no entry at the position.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.wellatra.seltelor.base.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashStatisticPageAdapter extends CustomFragmentPagerAdapter {

    private List<String> titleList = new ArrayList<String>();

    public CashStatisticPageAdapter(FragmentManager fm,
            List<String> titleList, List<Fragment> fragments, ViewPager pager) {
        super(fm, fragments, pager);
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Bounds are checked here, so with three titles position 3 or -1 falls through to the base
        // adapter and does not throw.
        if (titleList != null && position >= 0 && position < titleList.size()) {
            return titleList.get(position);
        }

        return super.getPageTitle(position);
    }

}
