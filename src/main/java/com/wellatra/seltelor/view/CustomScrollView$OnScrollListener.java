/*
 * Receives the vertical scroll offset of a CustomScrollView.
 */
package com.wellatra.seltelor.view;

public interface CustomScrollView$OnScrollListener{
	public void onScroll(int scrollY);
}
