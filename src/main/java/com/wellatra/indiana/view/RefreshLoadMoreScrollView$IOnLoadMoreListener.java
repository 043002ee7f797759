/*
 * Callback fired when the footer button starts loading the next page.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreScrollView$IOnLoadMoreListener {
    public void OnLoadMore();
}
