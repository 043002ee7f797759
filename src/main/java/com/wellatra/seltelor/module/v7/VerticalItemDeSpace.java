/*
 * Item decoration that adds gaps between RecyclerView items. In grid mode it splits the gap
 * between two columns; otherwise it puts the gap above every item except the first.
 */
package com.wellatra.seltelor.module.v7;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class VerticalItemDeSpace extends RecyclerView.ItemDecoration {
    private int space;
    private boolean isGrid;

    public VerticalItemDeSpace(int space, boolean isGrid) {
        this.space = space;
        this.isGrid = isGrid;
    }

    public final int getSpace() {
        return space;
    }

    public final boolean isGrid() {
        return isGrid;
    }

    public final void setGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    public final void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isGrid) {
            // Even positions form the left column and get half the gap on their right; odd
            // positions get half on their left. With space 20 the columns end up 10+10=20 apart.
            // The even/odd split assumes two columns per row.
            if (parent != null && parent.getChildPosition(view) % 2 == 0) {
                if (outRect != null) {
                    outRect.right = this.space / 2;
                }
            } else if (outRect != null) {
                outRect.left = this.space / 2;
            }
        } else if (parent == null || parent.getChildPosition(view) != 0) {
            if (outRect != null) {
                outRect.top = this.space;
            }
        }
    }
}
