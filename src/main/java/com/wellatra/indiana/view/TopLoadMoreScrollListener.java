/*
 * Records the first visible item on every scroll. When scrolling settles with item 0 at the top,
 * it schedules the list's runnable 600 ms later. When a touch scroll starts, it notifies
 * onRollListener.
 */
package com.wellatra.indiana.view;

import android.widget.AbsListView;

/**
 * TopLoadMoreLisView
 * 自定义顶部刷新的ListView内部对滚动的监听
 * 
 */
class TopLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final TopLoadMoreLisView owner;

	TopLoadMoreScrollListener(final TopLoadMoreLisView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (owner.mFirstItemIndex == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 判断滚动到顶部,空闲状态

			// Removing first keeps a single pending call, so repeated idle states at the top
			// restart the wait instead of queueing several.
			owner.handler.removeCallbacks(owner.runnable);
			owner.handler.postDelayed(owner.runnable, 600);
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) { // 触摸滚动时回调
			if (owner.onRollListener != null) {
				owner.onRollListener.onScroll();
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		owner.mFirstItemIndex = firstVisibleItem;
	}
}
