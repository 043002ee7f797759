/*
 * Integer codes for the footer states: idle, loading and finished.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreSwipeMenuListView$ILoadMoreViewState {
    int LMVS_NORMAL = 0; // 普通状态
    int LMVS_LOADING = 1; // 加载中
    int LMVS_OVER = 2; // 加载完毕

}
