/*
 * Subclasses SwipeRefreshLayout only to replace its detach callback.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Because the override is empty, neither View's nor SwipeRefreshLayout's own detach handling runs
 * when this layout leaves its window.
 */
public class MySwipRefreshLayut extends SwipeRefreshLayout {
	public MySwipRefreshLayut(Context context) {
		super(context);
	}

	public MySwipRefreshLayut(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Deliberately does not call super.
	@Override
	protected void onDetachedFromWindow() {
	}

}
