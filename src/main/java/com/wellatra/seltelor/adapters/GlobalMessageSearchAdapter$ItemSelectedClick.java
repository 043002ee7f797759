/*
 * Forwards a tap on a section's "more" area to the adapter's context, but only if that context
 * implements GlobalMessageSearchAdapter$OnMoreClickListener; otherwise the tap is ignored.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

/**
 * 更多点击监听
 */
public class GlobalMessageSearchAdapter$ItemSelectedClick
        implements View.OnClickListener {
    private int position;
    final GlobalMessageSearchAdapter adapter;

    protected GlobalMessageSearchAdapter$ItemSelectedClick(GlobalMessageSearchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * getView calls this on every bind. A recycled row reuses one instance, so it must always
     * report its current position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void onClick(View view) {
        if ((adapter.context != null) && ((adapter.context instanceof GlobalMessageSearchAdapter$OnMoreClickListener)))
            ((GlobalMessageSearchAdapter$OnMoreClickListener) adapter.context).OnMoreClick(this.position);
    }
}
