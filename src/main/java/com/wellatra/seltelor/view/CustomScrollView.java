/*
 * A ScrollView that passes its new vertical scroll offset to an optional listener on every scroll
 * change; the shorter constructors chain to the three-argument one with defStyle 0.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private CustomScrollView$OnScrollListener onScrollListener;
	public CustomScrollView(Context context) {
		this(context, null);
	}
	public CustomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnScrollListener(CustomScrollView$OnScrollListener onScrollListener){
		this.onScrollListener = onScrollListener;
	}
	
	public CustomScrollView$OnScrollListener getOnScrollListener(){
		return this.onScrollListener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The super call runs first; with no listener set, scrolling still works and nothing is
		// reported.
		if(null != onScrollListener){
			onScrollListener.onScroll(t);
		}
	};
}
