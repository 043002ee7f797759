/*
 * Gets the newly selected tab's sort and the previously selected tab's sort.
 */
package com.wellatra.indiana.view;

/**
 * tab切换回调
 */
public interface IDbTabView$OnTabChangeListener {
	void onTabClick(int sort, int lastSort);
}
