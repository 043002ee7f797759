package com.wellatra.seltelor.adapters;

import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.wellatra.seltelor.market.CategoryProductFragment;
import com.wellatra.seltelor.market.ProsperousPuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄卖页签的循环页面适配器: the pages repeat over a long range so the pager can be swiped
 * round in both directions; page position p shows fragment p mod size.
 */
public class ConsignmentFragmentPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /** How many times the fragment list repeats; the pager starts in the middle. */
    private static final int PAGE_INDEX_OFFSET = 1000;

    private final List<Fragment> fragmentList;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ConsignmentFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, ViewPager viewPager) {
        super(fm);
        // A null list becomes an empty one so the size arithmetic below never meets null.
        this.fragmentList = fragmentList != null ? fragmentList : new ArrayList<Fragment>();
        if (viewPager != null) {
            // FragmentPagerAdapter names its fragments after the container id, so the pager needs
            // a real id before any fragment is added.
            if (viewPager.getId() == View.NO_ID) {
                viewPager.setId(View.generateViewId());
            }
            // The adapter listens itself and forwards reduced positions to the listener given
            // through setOnPageChangeListener.
            viewPager.setOnPageChangeListener(this);
        }
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public int getPageIndexOffset() {
        return PAGE_INDEX_OFFSET;
    }

    /** The fragment shown at a (large) page position, or null when there are none. */
    public Fragment getItemFragment(int position) {
        return fragmentList.isEmpty() ? null : fragmentList.get(position % fragmentList.size());
    }

    /** Page events are passed on with the position already reduced to a fragment index. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every size pages, so one fragment instance serves each list entry: with 3
        // fragments, positions 1 and 4 both get id 1.
        return fragmentList.isEmpty() ? position : position % fragmentList.size();
    }

    @Override
    public int getCount() {
        // With 3 fragments the pager has 3000 pages; an empty list gives 0 pages.
        return fragmentList.size() * PAGE_INDEX_OFFSET;
    }

    private int toIndex(int position) {
        // With 3 fragments, position 1502 becomes index 2; with none, the position passes through
        // unchanged.
        return fragmentList.isEmpty() ? position : position % fragmentList.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(toIndex(position), positionOffset, positionOffsetPixels);
        }
    }

    /** The page shown loads its content the first time it is selected (once its view exists); page events then go on. */
    @Override
    public void onPageSelected(int position) {
        Fragment fragment = getItemFragment(position);
        if (fragment == null || fragment.getView() == null) {
            // not created yet: nothing to load
        } else if (fragment instanceof CategoryProductFragment) {
            ((CategoryProductFragment) fragment).showByViewPager();
        } else if (fragment instanceof ProsperousPuFragment) {
            ((ProsperousPuFragment) fragment).showByViewPager();
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(toIndex(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The state is not a position, so it is forwarded unchanged.
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
