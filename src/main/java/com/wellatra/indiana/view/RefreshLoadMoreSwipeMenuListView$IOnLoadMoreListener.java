/*
 * Callback the list invokes when the footer load-more action fires.
 */
package com.wellatra.indiana.view;

// 加载更多接口
public interface RefreshLoadMoreSwipeMenuListView$IOnLoadMoreListener {
    public abstract void OnLoadMore();
}
