/*
 * Applies the same checks as LazyScrollHandler, but as a Runnable. Bottom wins when the measured
 * content height is at most scrollY plus the view height, top when scrollY is 0, and otherwise
 * onScroll fires.
 */
package com.wellatra.seltelor.view;

class LazyScrollRunnable implements Runnable {
	final LazyScrollView scrollView;
	
	LazyScrollRunnable(LazyScrollView scrollView){
		this.scrollView =scrollView;
	}

	@Override
	public void run() {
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
