/*
 * Base click listener for views inside RecyclerView rows. It climbs from the clicked view through
 * its parents until it reaches a RecyclerView, keeping the last view below it as the row, and
 * passes that row's adapter position to onClickView.
 */
package com.wellatra.indiana.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * 列表项里的点击：连同该项在列表中的位置一起回调
 */
public abstract class CusOnClickListener implements View.OnClickListener {

    public abstract void onClickView(View view, int position);

    @Override
    public void onClick(View v) {
        int position = RecyclerView.NO_POSITION;
        View child = v;
        ViewParent parent = v.getParent();
        // Stops at a RecyclerView or at a parent that is not a View, such as the view root.
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        // Without a RecyclerView ancestor, or when the row has no adapter position, the callback
        // gets NO_POSITION (-1).
        if (parent instanceof RecyclerView) {
            position = ((RecyclerView) parent).getChildAdapterPosition(child);
        }
        onClickView(v, position);
    }
}
