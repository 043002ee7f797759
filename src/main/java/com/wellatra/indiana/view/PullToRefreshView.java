/*
 * A SwipeRefreshLayout subclass that adds no behaviour, only offering the code and XML
 * constructors so it can be declared in layouts.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshView extends SwipeRefreshLayout {
	public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
