/*
 * Shows a banner carousel: a ViewPager fills the layout, a dot indicator sits centered at the
 * bottom, and each added slider supplies a page view. In infinite mode with more than one slider
 * the adapter reports 1000 pages and maps each position onto a slider by modulo, and the pager
 * starts near the middle so it can be swiped either way. Auto-scroll is a runnable that reposts
 * itself and advances one page every 4 seconds once startAutoScroll has been called.
 */
package com.wellatra.indiana.view.jakewharton.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class InfiniteIndicatorLayout extends RelativeLayout {

    private static final long INTERVAL = 4000L;
    /**
     * Page count reported in infinite mode.
     */
    private static final int INFINITE_SIZE = 1000;

    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private SliderPagerAdapter mAdapter;
    private boolean mInfinite = false;
    /**
     * A single shared runnable, so startAutoScroll can cancel a pending post before posting again.
     */
    private Runnable mScrollRunnable = new AutoScrollRunnable(this);

    public InfiniteIndicatorLayout(Context context) {
        super(context);
        init(context);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        mAdapter = new SliderPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new CirclePageIndicator(context);
        // The indicator listens to this pager from the start; its dot count is set later by
        // notifyDataChange.
        mIndicator.setViewPager(mViewPager);
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    /**
     * The indicator is removed first so repeated calls do not add it twice; it is placed centered
     * at the bottom with an 8 dp margin.
     */
    public void setIndicatorPosition(IndicatorPosition position) {
        removeView(mIndicator);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mIndicator, params);
    }

    public int getDataCount() {
        return mSliders.size();
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        notifyDataChange();
    }

    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
        notifyDataChange();
    }

    /**
     * Refreshes the pages and the dot count, then jumps without animation to a start page. In
     * infinite mode this is the largest multiple of the slider count not above 500, so slider 0
     * shows first: with 3 sliders 500 - 500 % 3 = 498, and 498 % 3 = 0. The indicator is told the
     * page directly, because a jump to the page already shown brings no page-selected callback.
     */
    private void notifyDataChange() {
        mAdapter.notifyDataSetChanged();
        mIndicator.setRealCount(mSliders.size());
        if (mInfinite && mSliders.size() > 1) {
            mViewPager.setCurrentItem(INFINITE_SIZE / 2 - (INFINITE_SIZE / 2) % mSliders.size(), false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        mIndicator.onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * Any pending post is cleared first, so repeated calls keep a single timer.
     */
    public void startAutoScroll() {
        removeCallbacks(mScrollRunnable);
        postDelayed(mScrollRunnable, INTERVAL);
    }

    /**
     * Moves to the next page with animation, wrapping to 0 after the last, so with 4 plain pages
     * page 3 goes to 0. It reposts itself on every run, even with one page, so the timer keeps
     * running.
     */
    void scrollOnce() {
        if (mAdapter.getCount() > 1) {
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next < mAdapter.getCount() ? next : 0, true);
        }
        postDelayed(mScrollRunnable, INTERVAL);
    }

    public enum IndicatorPosition {
        Center_Bottom
    }

    /**
     * Posted through the layout, so scrollOnce runs on the UI thread.
     */
    static class AutoScrollRunnable implements Runnable {
        final InfiniteIndicatorLayout layout;

        AutoScrollRunnable(InfiniteIndicatorLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            layout.scrollOnce();
        }
    }

    class SliderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Infinite mode only applies with two or more sliders; a single slider gives one plain
            // page.
            if (mInfinite && mSliders.size() > 1) {
                return INFINITE_SIZE;
            }
            return mSliders.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo maps repeated positions to sliders, so page 499 with 3 sliders shows
            // slider 1; getView must return a view with no parent, since it is added to the pager
            // directly.
            View view = mSliders.get(position % mSliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so added sliders and
            // mode changes show at once.
            return POSITION_NONE;
        }
    }
}
