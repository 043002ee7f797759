/*
 * Shows the year period view: a JazzyViewPager filled by YearPagerAdapter with a circle indicator,
 * plus two methods that swap the whole statistics container to the today or the month view. initUI
 * finds the pager and the indicator, then afterView wires them; the adapter must be set on the
 * pager before the indicator is attached. The pager's own touch listener consumes every event, so
 * swipes do not turn its pages.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.JazzyViewPager.JazzyViewPager;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

public class StatisticsYearFragment extends BaseFragment implements View.OnTouchListener {

    JazzyViewPager viewPager;
    CirclePageIndicator indicator;
    private YearPagerAdapter adapter;

    /**
     * 年 to 今天
     */
    void statistics_year_arrow_top() {
        L.d(" year -> statistics_year_arrow_top ");
        // replace removes this fragment from statistics_fragment_container; going up from year
        // wraps round to today, closing the cycle today, week, month, year.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.statistics_fragment_container, new StatisticsTodayFragment()).commit();
    }

    /**
     * 年 to 月
     */
    void statistics_year_arrow_bottom() {
        L.d(" year -> statistics_year_arrow_bottom ");
        // Going down from year leads to month, so the down arrows walk the same cycle in reverse.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down).replace(R.id.statistics_fragment_container, new StatisticsMonthFragment()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_year, container, false);
    }

    /**
     * Only logs and returns false, leaving the event to the view; afterView installs a different
     * listener on the pager.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        L.d("StatisticsYearFragment Child -> onTouch");
        return false;
    }

    @Override
    public void initUI() {

        // getView() is non-null only after onCreateView has returned the layout, so initUI must
        // run after it.
        viewPager = (JazzyViewPager) getView().findViewById(R.id.statistics_year_viewPager);
        indicator = (CirclePageIndicator) getView().findViewById(R.id.statistics_year_indicator);
        afterView();
    }


    void afterView() {

        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        // The margin between pages is given in pixels.
        viewPager.setPageMargin(30);
        // The adapter uses the child fragment manager, so its pages are registered with this
        // fragment.
        adapter = new YearPagerAdapter(this, getChildFragmentManager());

        // Returning true consumes every touch before the pager sees it, so the user cannot swipe
        // between pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        viewPager.setAdapter(adapter);
        // Attached after setAdapter so the indicator can read the page count.
        indicator.setViewPager(viewPager);

    }



}
