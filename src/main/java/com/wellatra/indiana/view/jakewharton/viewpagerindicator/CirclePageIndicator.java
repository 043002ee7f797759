/*
 * Draws one gray dot per real page with the selected one in white, following a ViewPager through
 * its page-change callbacks. The pager may report positions past the real count, as the repeating
 * adapter in the carousel does, so the selected position is reduced modulo the count from
 * setRealCount before drawing. With zero or one page nothing is drawn, while the measured width
 * still reserves room for every dot.
 */
package com.wellatra.indiana.view.jakewharton.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mRadius;
    private int mRealCount = 0;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Dot radius of 3 dp in pixels.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.LTGRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    /**
     * Stops listening to any earlier pager before listening to the new one, so one indicator
     * follows only one pager; the argument must not be null.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    /**
     * The measured width depends on the count, so a new layout pass is requested as well as a
     * redraw.
     */
    void setRealCount(int realCount) {
        mRealCount = realCount;
        requestLayout();
        invalidate();
    }

    private int getCurrentPage() {
        // Position 502 with 3 pages gives dot 1; a zero count returns 0 instead of dividing by
        // zero.
        return mRealCount == 0 ? 0 : mCurrentPage % mRealCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot four radii wide, so 5 dots at a 6 px radius need 120 px plus
        // padding; the height is one diameter plus padding plus 1 px.
        int width = resolveSize((int) (mRealCount * mRadius * 4 + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize((int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mRealCount;
        if (count <= 1) {
            return;
        }
        float spacing = mRadius * 4;
        // Centers the row of slots in the view and puts each dot in the middle of its slot, two
        // radii from the slot's left edge.
        float left = (getWidth() - spacing * count) / 2 + mRadius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, mRadius, mPaintPageFill);
        }
        canvas.drawCircle(left + getCurrentPage() * spacing, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
