/*
 * Image view whose height follows its width. Once a positive height-to-width ratio is set,
 * measuring takes the width offered by the parent and derives the height from it. A ratio of zero
 * or less falls back to normal image measurement.
 */
package com.wellatra.seltelor.view.staggeredGridView.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片展示的时候自适应高度
 *
 */
public class DynamicHeightImageView extends AppCompatImageView {

    private double mHeightRatio;//高度系数

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    /**
     * 设置高度
     *
     * @param ratio 长宽比ratio = height/width
     */
    public void setHeightRatio(double ratio) {
        // Only a changed ratio triggers a new layout pass, so repeating the same value costs
        // nothing.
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
            // set the image views size
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 px with ratio 1.5 gives 450 px. The cast truncates, so 300 ×
            // 0.333 gives 99.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
