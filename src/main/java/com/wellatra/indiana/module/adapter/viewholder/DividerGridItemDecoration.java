/*
 * Draws the theme's listDivider drawable along the right and bottom edges of each visible child.
 * getItemOffsets reserves matching space, so the lines sit beside the content instead of over it.
 * With no divider in the theme, the offsets are 0 and nothing is drawn.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每一项的右边和下边画系统列表分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        // Reads the platform listDivider attribute from the context's theme and recycles the
        // TypedArray right after.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int getDividerSize() {
        // At least 1 pixel, so a drawable with intrinsic height -1 or 0 still gets a visible
        // strip.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, getDividerSize(), getDividerSize());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = getDividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip runs size pixels past the right edge to fill the corner where it
            // meets the right strip.
            divider.setBounds(child.getLeft() - params.leftMargin, bottom, child.getRight() + params.rightMargin + size, bottom + size);
            divider.draw(c);
            int right = child.getRight() + params.rightMargin;
            // The right strip covers the child's full height including its vertical margins.
            divider.setBounds(right, child.getTop() - params.topMargin, right + size, child.getBottom() + params.bottomMargin);
            divider.draw(c);
        }
    }
}
