/*
 * Integer codes for the pull-down header states the list moves between.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreSwipeMenuListView$IListViewState {
    int LVS_NORMAL = 0; // 普通状态
    int LVS_PULL_REFRESH = 1; // 下拉状态
    int LVS_RELEASE_REFRESH = 2; // 释放刷新
    int LVS_LOADING = 3; // 刷新中
}
