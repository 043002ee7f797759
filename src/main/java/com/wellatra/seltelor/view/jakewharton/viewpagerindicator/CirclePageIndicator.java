/*
 * Draws a centered row of dots, one per page, with the current page's dot drawn over in the fill
 * color. It follows a ViewPager by registering itself as that pager's page change listener and
 * forwards every event to an optional second listener. The page count comes from mRealCount when
 * it is positive, otherwise from the pager's adapter. The current position is reduced modulo that
 * count, so larger adapter positions map onto the real pages.
 */
package com.wellatra.seltelor.view.jakewharton.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    protected final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager mViewPager;
    protected int mCurrentPage;
    protected float mRadius;
    private int mRealCount = 0;
    private ViewPager.OnPageChangeListener mListener;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The radius is 3 dp, so 6 px at density 2.0. Dots are spaced four radii apart, center to
        // center.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.LTGRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    /**
     * Reattaching the same pager is ignored, and the old pager is detached so its events stop
     * arriving. A null argument is dereferenced here and throws.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    /**
     * A positive count overrides the adapter count, and 0 goes back to using the adapter.
     */
    void setRealCount(int realCount) {
        mRealCount = realCount;
        invalidate();
    }

    protected int getCount() {
        if (mRealCount > 0) {
            return mRealCount;
        }
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    protected int getCurrentPage() {
        // Example: with a real count of 4 and a pager position of 9, the second dot (index 1) is
        // filled.
        return getCount() == 0 ? 0 : mCurrentPage % getCount();
    }

    /**
     * mCurrentPage is updated even when no pager is attached.
     */
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count times four radii plus horizontal padding; 5 pages at a 6 px radius need
        // 120 px plus padding. Height is one diameter plus vertical padding plus 1.
        int width = resolveSize((int) (getCount() * mRadius * 4 + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize((int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float spacing = mRadius * 4;
        // Center of the first dot: the dot row is centered and then shifted by half a spacing.
        // With width 200, radius 6 and 5 pages, the spacing is 24, the row is 120 wide and left is
        // 52, giving centers at 52, 76, 100, 124 and 148.
        float left = (getWidth() - spacing * count) / 2 + mRadius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, mRadius, mPaintPageFill);
        }
        // Drawn after the loop so the current dot covers its page-color circle.
        canvas.drawCircle(left + getCurrentPage() * spacing, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The raw position is stored, and getCurrentPage applies the modulo when drawing.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
