/*
 * Swipe-to-refresh layout that adds no behaviour of its own and passes both constructor forms
 * straight to SwipeRefreshLayout.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshView extends SwipeRefreshLayout{
    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
