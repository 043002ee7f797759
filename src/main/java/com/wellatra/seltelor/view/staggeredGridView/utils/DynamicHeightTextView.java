/*
 * Text view sized like the image counterpart. A positive ratio makes the measured height the
 * offered width times the ratio, ignoring the height the text itself needs. Otherwise normal text
 * measurement applies.
 */
package com.wellatra.seltelor.view.staggeredGridView.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 根据图片的大小，动态的调整文字的高度
 *
 */
public class DynamicHeightTextView extends AppCompatTextView {

    private double mHeightRatio;

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightTextView(Context context) {
        super(context);
    }

    public void setHeightRatio(double heightRatio) {
        // Re-layout is requested only when the ratio actually changes.
        if (heightRatio != mHeightRatio) {
            mHeightRatio = heightRatio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            // set the text view's size from its width and the ratio
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored here and the product is truncated; for example, width 200
            // with ratio 0.75 gives 150.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
