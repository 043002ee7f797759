/*
 * Classifies the scroll position each time a message arrives. The bottom test runs first, so
 * content no taller than the view reports bottom, never top. Example: content 2000, view height
 * 800 and scrollY 1200 give 2000 <= 2000, which is bottom.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

class LazyScrollHandler extends Handler {
	final LazyScrollView scrollView;

	LazyScrollHandler(LazyScrollView scrollView){
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (scrollView.view.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
			if (scrollView.onScrollListener != null) {
				scrollView.onScrollListener.onBottom();
			}
		} else if (scrollView.getScrollY() == 0) {
			if (scrollView.onScrollListener != null) {
				scrollView.onScrollListener.onTop();
			}
		} else {
			if (scrollView.onScrollListener != null) {
				scrollView.onScrollListener.onScroll();
			}
		}
	}

}
