/*
 * Shows the today period view: a JazzyViewPager filled by TodayPagerAdapter with a circle
 * indicator, plus two methods that swap the whole statistics container to the week or the year
 * view. initUI finds the pager, the indicator and the top arrow image, then afterView wires the
 * pager; the adapter must be set before the indicator is attached. The pager's own touch listener
 * consumes every event, so swipes do not turn its pages.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.JazzyViewPager.JazzyViewPager;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

public class StatisticsTodayFragment extends BaseFragment implements View.OnTouchListener {

    JazzyViewPager viewPager;
    ImageView statistics_today_arrow_top;
    CirclePageIndicator indicator;

    private TodayPagerAdapter adapter;

    /**
     * 今天 to 周
     */
    void statistics_today_arrow_top() {


        L.d(" today -> statistics_today_arrow_top ");
        // replace removes this fragment from statistics_fragment_container; going up from today
        // leads to week, with the up-slide animations.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.statistics_fragment_container, new StatisticsWeekFragment()).commit();
    }

    /**
     * 今天 to 年
     */
    void statistics_today_arrow_bottom() {
        L.d(" today -> statistics_today_arrow_bottom ");
        // Going down from today wraps round to year, with the down-slide animations.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down).replace(R.id.statistics_fragment_container, new StatisticsYearFragment()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_today, container, false);
    }


    /**
     * Only logs and returns false, leaving the event to the view; afterView installs a different
     * listener on the pager.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        L.d("StatisticsTodayFragment Child -> onTouch");
        return false;
    }

    @Override
    public void initUI() {

        viewPager = (JazzyViewPager) getView().findViewById(R.id.statistics_today_viewPager);
        indicator = (CirclePageIndicator) getView().findViewById(R.id.statistics_today_indicator);
        // Looked up by id, but no listener is set on this image in this class.
        statistics_today_arrow_top = (ImageView) getView().findViewById(R.id.statistics_today_arrow_top);
        afterView();
    }


    void afterView() {

        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        // The margin between pages is given in pixels.
        viewPager.setPageMargin(30);
        // The child fragment manager nests the page fragments under this one, so they are removed
        // with it when a replace transaction swaps the view.
        adapter = new TodayPagerAdapter(this, getChildFragmentManager());
        // Returning true consumes every touch before the pager sees it, so the user cannot swipe
        // between pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });




        viewPager.setAdapter(adapter);

        // Attached after setAdapter so the indicator can read the page count.
        indicator.setViewPager(viewPager);
    }

}
