/*
 * Puts a StaggeredGridView, built with the layout's XML attributes and given the platform list id,
 * into the pull-to-refresh layout; the adapter-view base supplies adapter handling, the empty view
 * and both readiness checks.
 */
package com.wellatra.indiana.view.chrisbanes.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatra.indiana.view.staggeredGridView.StaggeredGridView;

public class PullToRefreshStaggeredGridView extends PullToRefreshAdapterViewBase<StaggeredGridView> {

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        StaggeredGridView gridView = new StaggeredGridView(context, attrs);
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
