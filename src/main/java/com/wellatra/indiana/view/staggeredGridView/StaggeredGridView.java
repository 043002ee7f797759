/*
 * GridView that stores its column count and item margin and pushes them into numColumns and
 * spacing; both constructors apply the default of two columns.
 */
package com.wellatra.indiana.view.staggeredGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class StaggeredGridView extends GridView {

    private int mColumnCountPortrait = 2;
    private int mItemMargin = 0;

    public StaggeredGridView(Context context) {
        super(context);
        setColumnCount(mColumnCountPortrait);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(mColumnCountPortrait);
    }

    public int getmColumnCountPortrait() {
        return mColumnCountPortrait;
    }

    public void setColumnCount(int columnCount) {
        mColumnCountPortrait = columnCount;
        // The field and the grid's column count are updated together.
        setNumColumns(columnCount);
    }

    public void setItemMargin(int itemMargin) {
        mItemMargin = itemMargin;
        // One margin value sets both the horizontal and the vertical spacing.
        setHorizontalSpacing(itemMargin);
        setVerticalSpacing(itemMargin);
    }

    public void setColumnCountAndItemMargin(int columnCount, int itemMargin) {
        setColumnCount(columnCount);
        setItemMargin(itemMargin);
    }
}
