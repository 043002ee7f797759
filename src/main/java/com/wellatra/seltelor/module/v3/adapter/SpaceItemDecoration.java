/*
 * Adds a fixed gap below every item in a RecyclerView, and leaves the other sides as the base
 * class sets them.
 */
package com.wellatra.seltelor.module.v3.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    //分隔线高度
    private int mDividerHeight = 1;

    public SpaceItemDecoration(int mDividerHeight) {
        this.mDividerHeight = mDividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is measured in pixels, as Rect offsets are, and a height of 0 removes it.
        outRect.bottom = mDividerHeight;
    }
}
