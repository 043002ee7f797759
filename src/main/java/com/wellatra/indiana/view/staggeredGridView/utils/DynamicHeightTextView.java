package com.wellatra.indiana.view.staggeredGridView.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A {@link android.widget.TextView} subclass that is sized dynamically so as to keep the
 * given height ratio.
 */
public class DynamicHeightTextView extends TextView {

    /**
     * Height divided by width; zero or less means the normal TextView measuring is used.
     */
    private double mHeightRatio;

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightTextView(Context context) {
        super(context);
    }

    /**
     * Set the height ratio of the view (height / width).
     *
     * @param ratio height divided by width; values of zero or less fall back to normal measuring
     */
    public void setHeightRatio(double ratio) {
        // Skips requestLayout when the ratio is unchanged, so repeated binds with the same value
        // cost no relayout.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            // set the view's size
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored and the height follows the width. For example, width 300
            // at ratio 1.5 gives 450, and the cast truncates, so 100 at 0.333 gives 33.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
