/*
 * A GridView that takes the full height of its rows instead of scrolling, so it can be placed
 * inside another scrolling container.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView{

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec has beside
        // its two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
