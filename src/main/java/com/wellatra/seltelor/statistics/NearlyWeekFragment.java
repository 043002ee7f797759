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
 * 数据统计 近7天
 */
public class NearlyWeekFragment extends StatisticsBaseFragment implements View.OnClickListener,  View.OnTouchListener {

    private JazzyViewPager viewPager;
    private CirclePageIndicator indicator;

    private PagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statistics_nearly_month_fragment_layout, container, false);
    }

    @Override
    public void initUI() {
        viewPager = (JazzyViewPager) getView().findViewById(R.id.nearly_month_viewpager);
        indicator = (CirclePageIndicator) getView().findViewById(R.id.nearly_month_circlepageindiactor);
        getView().findViewById(R.id.nearly_month_arrow_bottom).setOnClickListener(this);
        getView().findViewById(R.id.nearly_month_arrow_top).setOnClickListener(this);
        fragments.add(IncomeGraphFragment.getInstance("nearly_a_week"));
        fragments.add(OrderGraphFragment.getInstance("nearly_a_week"));
        fragments.add(TurnoverGraphFragment.getInstance("nearly_a_week"));
        fragments.add(GraphUVFragment.getInstance("nearly_a_week"));
        fragments.add(GraphPVFragment.getInstance("nearly_a_week"));
        viewPager.setPageMargin(30);
        adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setOnTouchListener(new NearlyMonthTouchListener(this));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getmPageIndex());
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
    private void nearly_month_arrow_top() {
        L.d(" today -> nearly_month_arrow_top ");
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.statistics_slide_in_from_bottom, R.anim.statistics_slide_out_to_top)
                .replace(R.id.statistics_container, new NearlyMonthFragment())
                .commit();
    }
    private void nearly_month_arrow_bottom() {
        L.d(" today -> nearly_month_arrow_bottom ");
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.statistics_slide_in_from_top, R.anim.statistics_slide_out_to_bottom)
                .replace(R.id.statistics_container, new NearlyYearFragment())
                .commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        L.d("StatisticsTodayFragment Child -> onTouch");
        return false;
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {

        private PagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object != null && ((Fragment)object).getView() == view;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
