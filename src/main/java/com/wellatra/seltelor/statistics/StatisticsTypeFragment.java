/*
 * Hosts a tab strip over a two-page ViewPager for one statistic kind, the pages being the 7-day
 * and 30-day graphs. newInstance stores the kind, and optionally the starting page, in the
 * arguments; onCreate reads the kind into mType, onCreateView keeps the root view, and initUI
 * builds the adapter, selects the starting page and binds the tabs. The inner adapter picks the
 * graph fragment class from mType and passes it the matching period string.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 *  统计图表的类型
 */
public class StatisticsTypeFragment extends BaseFragment {
    public static final String KEY_TYPE = "statistics_type";
    public static final String KEY_PERIOD = "statistics_period";
    private int mType;
    private View mRootView;
    private PagerSlidingTabStrip mTabs;
    private ViewPager mStaticsPager;
    private MyPagerAdapter mAdapter;

    /**
     * 取数据的类型
     * @param type
     */
    public static StatisticsTypeFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        StatisticsTypeFragment fragment = new StatisticsTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static StatisticsTypeFragment newInstance(int type, int period){
        StatisticsTypeFragment fragment = newInstance(type);
        // getArguments returns the bundle set by the one-argument newInstance, so the period is
        // stored in the same bundle as the type.
        fragment.getArguments().putInt(KEY_PERIOD, period);
        return fragment;
    }

    /**
     * Uses the same mapping as the adapter: 3 gives the visitor tag, 1 the order tag, and any
     * other value, such as 0 or 2, the income tag.
     */
    public static String getTagByType(int type){
        if (type==3){
            return "visitorFragment";
        }else if(type==1){
            return "orderFragment";
        }else {
            return "incomeFragment";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a bundle without KEY_TYPE reads as 0, which the
        // adapter treats as income.
        mType = getArguments().getInt(KEY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initUI looks its views up through it.
        mRootView = inflater.inflate(R.layout.fragment_statistics_today_, container, false);
        return mRootView;
    }

    @Override
    public void initUI() {
        super.initUI();
        mTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs);
        mStaticsPager = (ViewPager) mRootView.findViewById(R.id.pager);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mStaticsPager.setAdapter(mAdapter);
        // With no KEY_PERIOD this reads 0 and opens the 7-day page; 1 opens the 30-day page, and
        // ViewPager clamps larger values to the last page.
        mStaticsPager.setCurrentItem(getArguments().getInt(KEY_PERIOD));
        // Bound after setAdapter so the strip can read the titles and page count.
        mTabs.setViewPager(mStaticsPager);

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * titles and statisTimeType are parallel lists indexed by page position.
         */
        private final List<String> titles = new ArrayList<>();
        private List<String> statisTimeType=new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Position 0 pairs "7天" with nearly_a_week and position 1 pairs "30天" with
            // nearly_a_month.
            titles.add("7天");
            titles.add("30天");

            statisTimeType.add("nearly_a_week");
            statisTimeType.add("nearly_a_month");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles alone, so both lists must grow together or getItem reads
            // past the end of statisTimeType.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager holds no fragment for the
            // position yet; for example mType 1 at position 1 asks OrderGraphFragment for
            // nearly_a_month.
            if (mType == 3) {
                return GraphUVFragment.getInstance(statisTimeType.get(position));
            } else if (mType == 1) {
                return OrderGraphFragment.getInstance(statisTimeType.get(position));
            }
            return IncomeGraphFragment.getInstance(statisTimeType.get(position));
        }
    }

}
