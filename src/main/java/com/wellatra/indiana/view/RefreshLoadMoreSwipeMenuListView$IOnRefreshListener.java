/*
 * Callback the list invokes once a pull-down refresh is released.
 */
package com.wellatra.indiana.view;

// 下拉刷新接口
public interface RefreshLoadMoreSwipeMenuListView$IOnRefreshListener {
    public abstract void OnRefresh();
}
