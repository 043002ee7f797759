/*
 * Shows the last-month statistics page: a JazzyViewPager with a circle indicator pages through
 * five chart fragments, all created with the range "nearly_a_month". The up and down arrows
 * replace this whole page in the activity's statistics_container with the year or the week page.
 * Each direction uses its own slide animations. The starting page comes from getmPageIndex(), and
 * touch and page-change events go to NearlyMonthTouchListener and NearlyMonthPageListener.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.JazzyViewPager.JazzyViewPager;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据统计 近1月
 */
public class NearlyMonthFragment extends StatisticsBaseFragment implements View.OnClickListener,  View.OnTouchListener {

    private JazzyViewPager viewPager;
    private CirclePageIndicator indicator;

    private MonthPagerAdapter adapter;

    /**
     * Filled in initUI before the adapter is set; the adapter reads its pages and page count
     * straight from this list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statistics_nearly_month_fragment_layout, container, false);
    }

    @Override
    public void initUI() {
        viewPager = (JazzyViewPager) getView().findViewById(R.id.nearly_month_viewpager);
        indicator = (CirclePageIndicator) getView().findViewById(R.id.nearly_month_circlepageindiactor);

        //箭头
        getView().findViewById(R.id.nearly_month_arrow_bottom).setOnClickListener(this);
        getView().findViewById(R.id.nearly_month_arrow_top).setOnClickListener(this);
        //五个图形
        fragments.add(IncomeGraphFragment.getInstance(timeType()));
        fragments.add(OrderGraphFragment.getInstance(timeType()));
        fragments.add(TurnoverGraphFragment.getInstance(timeType()));
        fragments.add(GraphUVFragment.getInstance(timeType()));
        fragments.add(GraphPVFragment.getInstance(timeType()));

        //设置页面中间的间距
        viewPager.setPageMargin(30);
        // Uses the child fragment manager because the chart pages are nested inside this fragment.
        adapter = new MonthPagerAdapter(getChildFragmentManager());
        viewPager.setOnTouchListener(new NearlyMonthTouchListener(this));
        viewPager.setAdapter(adapter);
        // The current item is set after the adapter, so the position is checked against the five
        // pages.
        viewPager.setCurrentItem(getmPageIndex());

        //绑定viewpager
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new NearlyMonthPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.nearly_month_arrow_top:
                nearly_month_arrow_top();
                break;
            case R.id.nearly_month_arrow_bottom:
                nearly_month_arrow_bottom();
                break;
        }
    }

    /**
     * 【近一月 向上箭头】点击
     */
    private void nearly_month_arrow_top() {
        L.d(" today -> nearly_month_arrow_top ");
        // Each click creates a new year page and replaces this fragment with it, sliding in from
        // the bottom and out to the top.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.statistics_slide_in_from_bottom, R.anim.statistics_slide_out_to_top)
                .replace(R.id.statistics_container, upFragment())
                .commit();
    }

    /**
     * 【近一月 向下箭头】点击
     */
    private void nearly_month_arrow_bottom() {
        L.d(" today -> nearly_month_arrow_bottom ");
        // Mirror of the up arrow: a new week page slides in from the top while this one leaves
        // through the bottom.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.statistics_slide_in_from_top, R.anim.statistics_slide_out_to_bottom)
                .replace(R.id.statistics_container, downFragment())
                .commit();
    }

    /**
     * Range string passed to each of the five chart fragments.
     */
    String timeType() {
        return "nearly_a_month";
    }

    Fragment upFragment() {
        return new NearlyYearFragment();
    }

    Fragment downFragment() {
        return new NearlyWeekFragment();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        L.d("StatisticsTodayFragment Child -> onTouch");
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    /**
     * Serves the prebuilt fragments list by position instead of creating pages on demand.
     */
    private class MonthPagerAdapter extends FragmentStatePagerAdapter {

        private MonthPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Registers each page object with the JazzyViewPager under its position, so the pager
            // can look up the page for a given position.
            Object obj = super.instantiateItem(container, position);
            viewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page view matches an object only when that object's fragment currently owns the
            // view; a null object never matches.
            return object != null && ((Fragment)object).getView() == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default result, which reports every page as unchanged, so
            // notifyDataSetChanged does not rebuild existing pages.
            return super.getItemPosition(object);
        }
    }

}
