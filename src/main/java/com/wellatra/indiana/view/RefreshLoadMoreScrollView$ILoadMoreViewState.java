/*
 * Load-more footer states: button shown, spinner shown, list finished.
 */
package com.wellatra.indiana.view;

/**
 * 加载更多ViewState
 */
public interface RefreshLoadMoreScrollView$ILoadMoreViewState {
    int LMVS_NORMAL = 0;
    int LMVS_LOADING = 1;
    int LMVS_OVER = 2;
}
