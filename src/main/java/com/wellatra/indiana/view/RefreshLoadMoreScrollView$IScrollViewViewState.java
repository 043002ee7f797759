package com.wellatra.indiana.view;

/**
 * 列表ViewState
 */
public interface RefreshLoadMoreScrollView$IScrollViewViewState {

    /**
     * 正常
     */
    int LVS_NORMAL = 0;

    /**
     * 下拉刷新
     */
    int LVS_PULL_REFRESH = 1;

    /**
     * 放开刷新
     */
    int LVS_RELEASE_REFRESH = 2;

    /**
     * 刷新中
     */
    int LVS_LOADING = 3;
}
