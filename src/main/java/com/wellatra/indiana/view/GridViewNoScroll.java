/*
 * A GridView that measures itself tall enough for every row, so that inside a scrolling parent it
 * shows all items instead of scrolling on its own.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 不可滚动的GridView，高度按全部内容测量，便于嵌套在ScrollView中
 */
public class GridViewNoScroll extends GridView
{

    public GridViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public GridViewNoScroll(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GridViewNoScroll(Context context)
    {
        super(context);
    }

    /**
     * 以AT_MOST模式和足够大的高度(Integer.MAX_VALUE >> 2)测量，使全部内容展开
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in the remaining
        // 30 bits; shifting right by two gives the largest size that does not overflow into them.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
