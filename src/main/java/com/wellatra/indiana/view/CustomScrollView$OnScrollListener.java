/*
 * Receives the vertical scroll offset each time a CustomScrollView scrolls.
 */
package com.wellatra.indiana.view;

/**
 * 滚动监听
 *
 */
public interface CustomScrollView$OnScrollListener{
	void onScroll(int scrollY);
}
