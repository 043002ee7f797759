/*
 * Runnable that moves the inner horizontal scroll view one step right with
 * arrowScroll(FOCUS_RIGHT), so the search images can be scrolled toward their right end.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * CustomHorizontalScrollView
 * 搜索图片添加自动滑动
 * 
 */
class CustomHorizontalScrollRunnable implements Runnable {
	final CustomHorizontalScrollView owner;
	
	CustomHorizontalScrollRunnable(final CustomHorizontalScrollView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.horizontalScrollView.arrowScroll(View.FOCUS_RIGHT);
    }
}
