/*
 * A list that asks for as much height as its rows need, so that all rows show inside a scrolling
 * parent.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewNoScroll extends ListView {

    public ListViewNoScroll(Context context){
        super(context);
    }

    public ListViewNoScroll(Context context, AttributeSet attrs, int defstyle){
        super(context,attrs,defstyle);
    }

    public ListViewNoScroll(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // The top two bits of a measure spec hold the mode, so the huge bound is shifted right by
        // two to fit.
        int expandSpec=MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
