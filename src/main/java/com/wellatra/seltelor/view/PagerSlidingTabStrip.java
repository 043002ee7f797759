/*
 * Draws a row of equal-width text tabs for a ViewPager inside a horizontally scrollable strip and
 * paints a red bar under the current tab. setViewPager builds one TextView per adapter page from
 * the page titles and registers the strip as the pager's page-change listener. From then on,
 * onPageScrolled stores the page index and the fractional offset and invalidates. onDraw then
 * slides the bar between the current tab and the next one in proportion to that offset. No bar
 * appears until setViewPager has built at least one tab.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Assigned in setViewPager; package-private, and not read anywhere else in this class.
     */
    ViewPager pager;
    private LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    /**
     * Index of the left page of the current scroll, and how far (0 to 1) the pager has moved
     * toward the next page; onDraw reads both to place the bar.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Fill viewport makes the tab container at least as wide as the strip, so weighted tabs
        // share the full width. Clearing will-not-draw is needed because a ViewGroup skips onDraw
        // by default, and the bar is painted there.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.RED);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // The pager must already have an adapter; its count decides how many tabs are built, and
        // clearing old children above keeps a second call from appending to the old row.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            // Width 0 with weight 1 splits the container equally: 4 pages on a 1080 px strip give
            // 270 px tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Puts the bar under the pager's current page right away instead of waiting for the first
        // scroll callback.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Blends the bar toward the next tab. With offset 0.25, current tab 0..100 and next tab
        // 100..200: left = 0.25*100 + 0.75*0 = 25 and right = 0.25*200 + 0.75*100 = 125. The last
        // tab has no neighbour, so it keeps its own bounds.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        // Bar is 2 dp tall (6 px at density 3) and drawn flush with the bottom edge.
        float indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only this callback moves the bar. Dragging back from page 2 toward page 1 reports
        // position 1 with an offset falling from 1 to 0.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
