/*
 * Detects when RefreshLoadMoreScrollView has stopped scrolling by comparing scrollY with the value
 * saved at the previous check, and re-checks every 300 ms until the two match. Once the view is
 * still, the task reports top, bottom or mid-scroll to onScrollListener. At the bottom it also
 * calls onLoadMore.
 */
package com.wellatra.seltelor.view;

class ScrollViewCheckTask implements Runnable {

    final RefreshLoadMoreScrollView scrollView;
    
    ScrollViewCheckTask(RefreshLoadMoreScrollView scrollView) {
        this.scrollView = scrollView;
    }
    
    @Override
    public void run() {
        int scrollY = scrollView.getScrollY();
        if (scrollView.currentScrollY == scrollY) {
            // The top only counts when the last child is at least as tall as the view, meaning the
            // content fills it.
            if (scrollView.isAtTop() && scrollView.getChildAt(scrollView.getChildCount() - 1)
                    .getMeasuredHeight() >= scrollView.getHeight()) {
                if (scrollView.onScrollListener != null) {
                    scrollView.onScrollListener.onTop();
                }
            } else if (scrollView.isAtBottom()) {
                if (scrollView.onScrollListener != null) {
                    scrollView.onScrollListener.onBottom();
                }
                scrollView.onLoadMore();
            } else {
                if (scrollView.onScrollListener != null) {
                    scrollView.onScrollListener.onScroll();
                }
            }
        } else {
            // The view is still moving, so the task saves the position and checks again after 300
            // ms through the view's scrollCheckRunnable.
            scrollView.currentScrollY = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollCheckRunnable, 300L);
        }
    }
}
