/*
 * List-item holder for dynamic layouts that finds the child LinearLayout with id layout. It keeps
 * its own width, starting at the screen width, which setWidth can replace in a chainable call.
 */
package com.wellatra.indiana.adapter.BaseRecyclerViewHolder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.indiana.library.R;

/**
 * 动态规律的列表布局
 */
public class DynamicRecyclerViewHolder extends BaseRecyclerViewHolder {

    public LinearLayout layout = null;
    /**
     * Hides the base class field, so setWidth changes only this copy; base code reading its own
     * width still gets the screen width.
     */
    protected int width = 0;  // 宽度

    public DynamicRecyclerViewHolder(View itemView, Context context) {
        super(itemView, context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
    }

    public DynamicRecyclerViewHolder(View itemView) {
        this(itemView, null);
    }

    public DynamicRecyclerViewHolder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DynamicRecyclerViewHolder setAnchorView(View anchorView) {
        return this;
    }

    @Override
    protected void onItemClick(int position, Object data) {
        super.onItemClick(position, data);
    }

    public boolean isFullSpan() {
        return false;
    }

}
