package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.wellatra.indiana.library.R;

public class SlideView extends LinearLayout {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private LinearLayout mViewContent;
    private LinearLayout mHolder;
    private Scroller mScroller;
    private OnSlideListener mOnSlideListener;
    private int mHolderWidth;
    private int mLastX = 0;
    private int mLastY = 0;

    public SlideView(Context context) {
        this(context, 0);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(0);
    }

    public SlideView(Context context, int type) {
        super(context);
        initView(type);
    }

    private void initView(int type) {
        setOrientation(LinearLayout.HORIZONTAL);
        mScroller = new Scroller(getContext());
        int itemWidth = (int) (70 * getResources().getDisplayMetrics().density);
        mViewContent = new LinearLayout(getContext());
        addView(mViewContent, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        mHolder = new LinearLayout(getContext());
        mHolder.setOrientation(LinearLayout.HORIZONTAL);
        if (type == 1) {
            ImageView flagView = new ImageView(getContext());
            flagView.setId(R.id.flag);
            flagView.setBackgroundColor(Color.LTGRAY);
            mHolder.addView(flagView, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView deleteView = new ImageView(getContext());
        deleteView.setId(R.id.delete);
        deleteView.setBackgroundColor(Color.RED);
        mHolder.addView(deleteView, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        mHolderWidth = itemWidth * mHolder.getChildCount();
        addView(mHolder, new LinearLayout.LayoutParams(mHolderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        mViewContent.removeAllViews();
        mViewContent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {
                    int newScrollX = scrollX - deltaX;
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > mHolderWidth) {
                        newScrollX = mHolderWidth;
                    }
                    scrollTo(newScrollX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                int newScrollX = scrollX - mHolderWidth * 3 / 4 > 0 ? mHolderWidth : 0;
                smoothScrollTo(newScrollX);
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, newScrollX == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
                }
                break;
        }
        mLastX = x;
        mLastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }
}
