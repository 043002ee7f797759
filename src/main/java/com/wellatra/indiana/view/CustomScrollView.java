/*
 * ScrollView that, after its normal scroll handling, passes the new vertical offset to one
 * optional listener on every scroll change.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomScrollView(Context context) {
		this(context, null);
	}
	
	private CustomScrollView$OnScrollListener onScrollListener; 
	
	public void setOnScrollListener(CustomScrollView$OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
	
	/**
	 * 获取监听
	 * @return
	 */
	public CustomScrollView$OnScrollListener getOnScrollListener() {
		return onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the new top offset in pixels is passed; the horizontal and previous values are
		// dropped.
		if(onScrollListener != null){
			onScrollListener.onScroll(t);
		}
	}
}
